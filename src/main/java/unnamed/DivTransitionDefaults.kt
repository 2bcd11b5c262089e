/*
 * Provides fixed transition defaults: duration 800, enabled, one repeat and no start delay, plus
 * three validators built with the integers 17 to 19.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object DivTransitionDefaults {

    val duration: Expression<Long> = Expression.constant(800L)

    val isEnabled: Expression<Boolean> = Expression.constant(true)

    val repeatCount: Expression<Long> = Expression.constant(1L)

    val startDelay: Expression<Long> = Expression.constant(0L)

    val durationValidator: cb2 = cb2(17)

    val repeatValidator: cb2 = cb2(18)

    val startDelayValidator: cb2 = cb2(19)
}
