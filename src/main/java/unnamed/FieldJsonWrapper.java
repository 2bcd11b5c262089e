/*
 * Wraps a template Field so it can be serialized to a JSONObject. writeToJSON fetches a parser
 * from the built-in parser component and the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldJsonWrapper implements JSONSerializable, JsonTemplate {
    public final Field templateField;

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        FieldJsonParser parser = (FieldJsonParser) BuiltInParserKt.getBuiltInParserComponent().w.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // The static toJson does the serialization, given the built-in context and this wrapper.
        return FieldJsonParser.toJson(context, this);
    }

    public FieldJsonWrapper(Field templateField) {
        this.templateField = templateField;
    }
}
