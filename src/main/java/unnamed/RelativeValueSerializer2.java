/*
 * Converts a relative value to and from JSON. Writing builds an object with type "relative" and
 * the wrapped expression under "value". Reading rebuilds the value from the "value" expression
 * alone.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelativeValueSerializer2 implements Serializer, Deserializer {
    public static JSONObject writeRelativeValue(ParsingContext parsingContext, RelativeValue relativeValue) {
        JSONObject jSONObject = JsonObjectFactory.create(parsingContext, "type", "relative");
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "value", relativeValue.value, ValueConverters.TO_RAW);
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        // The input must be a JSONObject, or the cast fails with ClassCastException.
        return readRelativeValue(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeRelativeValue(parsingContext, (RelativeValue) obj);
    }

    public static RelativeValue readRelativeValue(ParsingContext parsingContext, JSONObject jSONObject) throws JSONException {
        // The "type" key is not checked, so any object with a usable "value" is accepted; a
        // JSONException from the parser propagates out of deserialize.
        return new RelativeValue(JsonExpressionParser.readExpression(parsingContext, jSONObject, "value", TypeHelpers.VALUE, ValueConverters.FROM_RAW));
    }
}
