/*
 * Converts a "fixed" value between its JSON form and a FixedValue holding a unit expression and an
 * integer value expression. The static parseFixed and writeFixed do the work, and the interface
 * methods only cast their untyped arguments and delegate to them.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class FixedValueJsonParser implements Serializer, Deserializer {

    public static FixedValue parseFixed(ParsingContext context, JSONObject obj) throws JSONException {
        // The unit is optional and falls back to defaultUnit, both here and through the null check
        // on the next line, so a FixedValue never gets a null unit.
        final Expression unit = JsonExpressionParser.readOptionalExpression(context, obj, "unit", FixedValueDefaults.unitTypeHelper, ValueConverters.unitFromString, FixedValueDefaults.defaultUnit);
        // The value is read as an integer expression, with numeric JSON converted through
        // NUMBER_TO_INT.
        return new FixedValue(unit != null ? unit : FixedValueDefaults.defaultUnit, JsonExpressionParser.readExpression(context, obj, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT));
    }

    public static JSONObject writeFixed(ParsingContext context, FixedValue value) {
        // The output starts with the "type": "fixed" tag that identifies this variant, then adds
        // the unit written back through its string converter.
        JSONObject obj = JsonBuilders.objectWith(context, "type", "fixed");
        JsonExpressionParser.writeExpression(context, obj, "unit", value.unit, ValueConverters.unitToString);
        JsonExpressionParser.writeExpression(context, obj, "value", value.value);
        return obj;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object obj) throws JSONException {
        // The input must be a JSONObject; any other type makes this cast throw ClassCastException.
        return parseFixed(context, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object model) {
        return writeFixed(context, (FixedValue) model);
    }

}
