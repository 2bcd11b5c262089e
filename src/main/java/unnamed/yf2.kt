/*
 * Holds shared defaults: a constant "_" string expression and two lf2 instances built from 2 and
 * 3.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class yf2 {
    companion object {
        @JvmField val a : Expression<String> =
                Expression.constant("_")
        @JvmField val b : lf2 =
                lf2(2)
        @JvmField val c : lf2 =
                lf2(3)
    }
}
