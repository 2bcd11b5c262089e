/*
 * Converts a "relative" value template between JSON and RelativeValueTemplate, which has a single
 * value field. Parsing can inherit that field from a parent template, and the interface methods
 * only cast their arguments and delegate to the static parseRelative and writeRelative.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelativeValueJsonParser
        implements Serializer, TemplateDeserializer {

    public static RelativeValueTemplate parseRelative(ParsingContext context, RelativeValueTemplate parent, JSONObject obj) throws JSONException {
        // The flag is captured from the caller's context before restriction, so the read below
        // still gets the caller's setting, passed explicitly.
        final boolean allowPropertyOverride = context.getAllowPropertyOverride();
        // The restricted context is the one used for the read itself, so the override setting is
        // not carried into it.
        final ParsingContext localContext = ParsingContextKt.restrictPropertyOverride(context);

        // With a parent template, its value is passed as the inherited field; with no parent, null
        // is passed instead.
        return new RelativeValueTemplate(JsonFieldParser.readFieldWithExpression(localContext, obj, "value", RelativeValueTypes.valueTypeHelper, allowPropertyOverride, parent != null ? parent.value : null, ValueConverters.relativeValueReader));
    }

    public static JSONObject writeRelative(ParsingContext context, RelativeValueTemplate value) {
        // The output starts with the "type": "relative" tag, and the value is then written back
        // through its writer converter.
        JSONObject obj = JsonBuilders.objectWith(context, "type", "relative");
        JsonFieldParser.writeExpressionField(context, obj, "value", value.value, ValueConverters.relativeValueWriter);
        return obj;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate parent, Object obj)
            throws JSONException {
        // A null parent passes the cast and parses with no inherited value; a non-JSONObject input
        // throws ClassCastException.
        return parseRelative(context, (RelativeValueTemplate) parent, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext context, Object model) {
        return writeRelative(context, (RelativeValueTemplate) model);
    }

}
