/*
 * Holds shared constant defaults: alpha 1.0 and VISIBLE visibility as expressions, two transition
 * objects built from all-null arguments, type helpers built with v62 and w62 values, and four
 * validators each constructed with a different integer.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object DivDefaultValues {

    val alpha: Expression<Double> = Expression.constant(1.0)

    val fadeTransition: dv2 = dv2(s73(null, null, null))

    val visibility: Expression<Visibility> = Expression.constant(Visibility.VISIBLE)

    val scaleTransition: cv2 = cv2(rm2(null, null, null))

    val visibilityType: TypeHelper<v62> =
        TypeHelper.Companion.from(hl.X(v62.values()), mb2.p)

    val directionType: TypeHelper<w62> =
        TypeHelper.Companion.from(hl.X(w62.values()), mb2.q)

    /**
     * Typed on Visibility and built from VISIBLE, the same value as the visibility default above.
     */
    val interpolatorType: TypeHelper<Visibility> =
        TypeHelper.Companion.from(Visibility.VISIBLE, mb2.r)

    val alphaValidator: cb2 = cb2(12)

    val durationValidator: cb2 = cb2(13)

    val startDelayValidator: cb2 = cb2(14)

    val repeatValidator: cb2 = cb2(15)
}
