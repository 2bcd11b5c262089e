/*
 * Holds one shared constant Boolean expression that evaluates to true.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class ya2 {
    companion object {
        @JvmField val a : Expression<Boolean> =
                Expression.constant(true)
    }
}
