/*
 * Provides fixed animation defaults: alpha 0.0, duration 200, the EASE_IN_OUT interpolator and no
 * start delay, along with a type helper seeded with EASE_IN_OUT and validators built with the
 * integers 27 to 29.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object DivAnimationDefaults {

    val alpha: Expression<Double> = Expression.constant(0.0)

    val duration: Expression<Long> = Expression.constant(200L)

    val interpolator: Expression<a72> = Expression.constant(a72.EASE_IN_OUT)

    val startDelay: Expression<Long> = Expression.constant(0L)

    val interpolatorType: TypeHelper<a72> =
        TypeHelper.Companion.from(a72.EASE_IN_OUT, mb2.x)

    val alphaValidator: cb2 = cb2(27)

    val durationValidator: cb2 = cb2(28)

    val startDelayValidator: cb2 = cb2(29)
}
