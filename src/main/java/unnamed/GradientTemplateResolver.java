/*
 * Builds a gradient value from a parsed template and its JSON within a parsing context. It
 * resolves an optional integer angle with a validator and a default, an optional validated
 * color_map list, and a validated colors expression list. For the color map it uses the resolver
 * and parser held by the injected ServiceHolder. resolve is the generic entry point and casts its
 * arguments before delegating.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class GradientTemplateResolver implements TemplateResolver {
    public final ServiceHolder components;

    public GradientTemplateResolver(ServiceHolder serviceHolder) {
        this.components = serviceHolder;
    }

    public final GradientValue resolveGradient(ParsingContext parsingContext, GradientTemplate template, JSONObject json) throws JSONException {
        Expression defaultAngle = GradientDefaults.ANGLE;
        Expression angle = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.angle, json, "angle", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, GradientDefaults.ANGLE_VALIDATOR, defaultAngle);
        ServiceHolder components = this.components;
        // The angle falls back to the default both inside the resolver and here, so the gradient
        // never gets a null angle.
        GradientValue gradient = new GradientValue(angle != null ? angle : defaultAngle, JsonFieldResolver.resolveOptionalList(parsingContext, template.colorMap, json, "color_map", components.colorMapResolver, components.colorMapParser, GradientDefaults.COLOR_MAP_VALIDATOR), JsonFieldResolver.resolveOptionalExpressionList(parsingContext, template.colors, json, "colors", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT, GradientDefaults.COLORS_VALIDATOR));
        return gradient;
    }

    @Override public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object jSONObject) throws JSONException {
        // The template must be a GradientTemplate and the data a JSONObject, or the cast throws
        // ClassCastException.
        return resolveGradient(parsingContext, (GradientTemplate)entityTemplate, (JSONObject)jSONObject);
    }
}
