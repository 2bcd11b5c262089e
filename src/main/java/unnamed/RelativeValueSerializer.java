/*
 * Converts RelativeValue to and from JSON for the div serialization framework. Reading takes the
 * value field as a double expression and converts numbers to double. Writing builds an object
 * whose type is relative and stores the value expression under value.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelativeValueSerializer implements Serializer, Deserializer {
    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return new RelativeValue(JsonExpressionParser.readExpression(parsingContext, (JSONObject) obj, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // The input must be a RelativeValue; any other object throws ClassCastException.
        return writeRelative(parsingContext, (RelativeValue) obj);
    }

    public static JSONObject writeRelative(ParsingContext parsingContext, RelativeValue relativeValue) {
        // The type tag written here is not checked on deserialize, which reads only value.
        JSONObject json = JsonObjectFactory.newObject(parsingContext, "type", "relative");
        JsonExpressionParser.writeExpression(parsingContext, json, "value", relativeValue.value);
        return json;
    }
}
