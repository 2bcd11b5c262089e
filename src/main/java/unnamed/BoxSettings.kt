/*
 * Holds box settings: an optional alpha expression, three margins and an optional border. It
 * supports value comparison, cached hashing and JSON output. isEquivalentTo evaluates each side's
 * expressions with that side's own resolver and compares field by field. writeToJSON delegates to
 * a lazily created writer in the shared parser component.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.Expression.Companion.constant
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class BoxSettings(
    val alpha: Expression<Int>?,
    val endMargin: DefaultOffset,
    val startMargin: DefaultOffset,
    val topMargin: DefaultOffset,
    val border: BoxBorder?
) : JSONSerializable, Hashable {

    /**
     * Null until hash first runs, after which the stored sum is returned without recomputing.
     */
    private var cachedHash: Int? = null

    fun isEquivalentTo(other: BoxSettings?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        // Alpha is compared after evaluation, so different expressions with equal results count as
        // equal, and two null alphas match. A null own border matches only a null other border.
        return other != null && this.alpha?.evaluate(resolver) == other.alpha?.evaluate(otherResolver) && endMargin.isEquivalentTo(
            other.endMargin,
            resolver,
            otherResolver
        ) && startMargin.isEquivalentTo(other.startMargin, resolver, otherResolver) && topMargin.isEquivalentTo(
            other.topMargin,
            resolver,
            otherResolver
        ) && (border?.isEquivalentTo(other.border, resolver, otherResolver) ?: (other.border == null))
    }

    override fun hash(): Int {
        // Alpha uses its plain hashCode, not an evaluated value. A null alpha or border adds 0,
        // and the Int sum wraps on overflow.
        return cachedHash ?: (
            BoxSettings::class.hashCode() + (this.alpha?.hashCode() ?: 0) + endMargin.hash() + startMargin.hash() + topMargin.hash() + (border?.hash() ?: 0)
            ).also {
                cachedHash = it
            }
    }

    override fun writeToJSON(): JSONObject = builtInParserComponent.u6.value.write(builtInParsingContext, this)

    companion object {

        val DEFAULT_MARGIN = DefaultOffset(constant(5L))
        val DEFAULT_PADDING = DefaultOffset(constant(10L))
        val DEFAULT_RADIUS = DefaultOffset(constant(10L))
    }
}
