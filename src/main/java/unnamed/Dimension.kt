/*
 * Immutable size made of a unit expression and a long value expression. It can compare itself with
 * another size, give a cached hash, and write itself to JSON. Comparison evaluates both
 * expressions under caller-supplied resolvers; hashing uses the expression objects themselves.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.internal.parser.JsonExpressionParser
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

public class Dimension(
    public val unit: Expression<SizeUnit>,

    public val value: Expression<Long>
) : JSONSerializable, Hashable {

    private var cachedHash: Int? = null

    /**
     * Each side is evaluated with its own resolver, so two sizes built from different expressions
     * can still match. For example, DP and 16 under resolver match DP and 16 under secondResolver,
     * while a null other gives false.
     */
    public fun isSameValue(
        other: Dimension?,
        resolver: ExpressionResolver,
        secondResolver: ExpressionResolver
    ): Boolean {
        if (other == null) return false
        return this.unit.evaluate(resolver) == other.unit.evaluate(secondResolver) &&
                this.value.evaluate(resolver) == other.value.evaluate(secondResolver)
    }

    /**
     * The hash is computed once, as the class hash plus the hashCodes of both expressions, and is
     * then stored. This is consistent because unit and value are vals that are never reassigned.
     */
    override fun hash(): Int {
        val cachedHash = this.cachedHash
        if (cachedHash != null) {
            return cachedHash
        }
        return (Dimension::class.hashCode() + this.unit.hashCode() + this.value.hashCode()).also {
            this.cachedHash = it
        }
    }

    public override fun writeToJSON(): JSONObject {
        // Resolves the lazy parser before writing.
        builtInParserComponent.V6.value
        val context = builtInParsingContext
        val data = JSONObject()
        // The unit is turned into its string form by the converter. The value on the next line is
        // written without a converter.
        JsonExpressionParser.writeExpression(context, data, "unit", this.unit, UnitConverters.SIZE_UNIT_TO_STRING)
        JsonExpressionParser.writeExpression(context, data, "value", this.value)
        return data
    }

    private companion object {
        // Default unit expression, created when the class is loaded.
        init {
            Expression.constant(SizeUnit.DP)
        }
    }
}
