/*
 * Wraps a single ratio expression. equalsResolved compares the two ratios after each is evaluated
 * with its own resolver and widened to double. hash() adds the class hash to the expression's own
 * hashCode and caches the sum. writeToJSON writes the expression under the "ratio" key.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class RatioValue implements JSONSerializable, Hashable {

    public RatioValue(
            Expression ratio
    ) {
        this.ratio = ratio;
    }

    public final Expression ratio;

    public Integer cachedHash;

// region: equals(resolver, otherResolver)

    public final boolean equalsResolved(RatioValue other, ExpressionResolver resolver, ExpressionResolver otherResolver) {
        // A null other is never equal.
        if (other == null) return false;
        double ratio2 = ((Number) this.ratio.evaluate(resolver)).doubleValue();
        double ratio1 = ((Number) other.ratio.evaluate(otherResolver)).doubleValue();
        // Java double comparison: an Integer 2 and a Double 2.0 match after doubleValue, and NaN
        // never matches.
        boolean res = ratio2 == ratio1;
        return res;
    }

// region: hash()

    @Override
    public final int hash() {
        Integer it = this.cachedHash;
        if (it != null) {
            return it.intValue();
        }
        // The hash uses the Expression object's hashCode, not its evaluated value, so no resolver
        // is needed. It is computed once and then served from cachedHash.
        int hash = ReflectionAccess.factory.getKotlinClass(RatioValue.class).hashCode();
        int result = this.ratio.hashCode() + hash;
        this.cachedHash = result;
        return result;
    }

// region: writeToJSON

    @Override
    public final JSONObject writeToJSON() {
        BuiltInParserKt.getBuiltInParserComponent().C1.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // Builds the JSON directly, with "ratio" as its only key.
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(context, json, "ratio", ratio);
        return json;
    }
}
