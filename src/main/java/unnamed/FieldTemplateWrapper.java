/*
 * Wraps one template Field so it can be written as JSON. writeToJSON takes a TemplateSerializer
 * from the V9 value of the built-in parser component and serializes this wrapper with the built-in
 * parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FieldTemplateWrapper implements JSONSerializable, JsonTemplate {
    public final Field field;

    public FieldTemplateWrapper(Field field) {
        this.field = field;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().V9.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
