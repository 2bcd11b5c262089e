/*
 * Converts an array-insert-value action between JSON and an ArrayInsertValue object. parse reads
 * the index, value and variable_name fields, and write emits those fields plus a fixed type tag.
 * The Serializer and Deserializer entry points only cast their argument and delegate to these two
 * methods. The nested value goes through the insert-value parser held on the shared component in
 * both directions, so that component must be supplied at construction.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArrayInsertValueParser implements Serializer, Deserializer {
    public final ParserComponent component;

    public ArrayInsertValueParser(ParserComponent component) {
        this.component = component;
    }

    public final ArrayInsertValue parse(ParsingContext parsingContext, JSONObject jSONObject) throws JSONException {
        // index uses the optional-expression reader with an int type check and a number-to-int
        // converter, while variable_name uses the plain reader with a string type check and no
        // converter.
        Expression index = JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "index", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
        InsertValue value = (InsertValue) JsonPropertyParser.read(parsingContext, jSONObject, "value", this.component.insertValueParser);
        Expression variableName = JsonExpressionParser.readExpression(parsingContext, jSONObject, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING);
        // The constructor takes value, index, variable name, which is not the order the fields are
        // read or written in JSON.
        return new ArrayInsertValue(value, index, variableName);
    }

    public final JSONObject write(ParsingContext parsingContext, ArrayInsertValue data) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "index", data.index);
        // The type tag is written here but parse never reads it back.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "array_insert_value");
        JsonPropertyParser.write(parsingContext, jSONObject, "value", data.value, this.component.insertValueParser);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "variable_name", data.variableName);
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return write(parsingContext, (ArrayInsertValue) obj);
    }
}
