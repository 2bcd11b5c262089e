/*
 * Immutable holder of four template Field values, named title, text, color and size, that
 * serializes itself through a serializer from the built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class TemplateFields implements JSONSerializable, JsonTemplate {
	public final Field titleField;
	public final Field textField;
	public final Field colorField;
	public final Field sizeField;
	
	public TemplateFields(
		Field titleField,
		Field textField,
		Field colorField,
		Field sizeField
	) {
		this.titleField = titleField;
		this.textField = textField;
		this.colorField = colorField;
		this.sizeField = sizeField;
	}
	
	@Override
	public final JSONObject writeToJSON() {
		// The serializer is read from the component's lazy field l9 on each call and cast to
		// TemplateFieldsSerializer before this template is passed to it.
		return ((TemplateFieldsSerializer) BuiltInParserKt.getBuiltInParserComponent().l9.getValue())
				.serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
	}
}
