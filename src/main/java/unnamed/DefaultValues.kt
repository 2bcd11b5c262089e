/*
 * Shared preset values: an offset, a duration expression and a size callback, exposed as static
 * fields for Java callers.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

public object DefaultValues {
    @JvmField
    public val defaultOffset: Offset = Offset(Expression.constant(5L))

    @JvmField
    public val defaultDuration: Expression<Long> = Expression.constant(10L)

    @JvmField
    public val defaultSize: IndexedCallback = IndexedCallback(14)
}
