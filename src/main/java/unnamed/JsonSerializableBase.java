/*
 * writeToJSON takes the TemplateSerializer held by g6 of the built-in parser component and
 * serializes this object with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonSerializableBase implements JSONSerializable, JsonTemplate {

	@Override
	public final JSONObject writeToJSON() {
		return ((TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().g6.getValue())
				.serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
	}
}
