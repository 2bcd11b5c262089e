/*
 * Gathers shared defaults and parsing helpers in one companion object. These are constant
 * expressions for alpha, alignment, column span, flags, orientation and visibility; default
 * border, offset and shadow objects; type helpers that pair a default value with its parser; and
 * validators. The class is abstract and holds no instance state, so these values are read only
 * through the companion.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression.Companion.constant

abstract class DefaultValues2 {
    companion object {

        val alpha = constant(1.0)
        val alignmentHorizontal = constant(Alignment.START)
        val columnSpan = constant(0L)
        val border = BorderDefault(BorderValues(null, null, null))
        val isAnimated = constant(false)
        /**
         * The default offset is a constant 0.
         */
        val defaultOffset = DefaultOffset(constant(0L))
        val orientation = constant(Orientation.HORIZONTAL)
        val isWrapped = constant(false)
        val alignmentVertical = constant(Alignment.CENTER)
        val visibility = constant(Visibility.VISIBLE)
        val shadow = ShadowDefault(ShadowValues(null, null, null))

        /**
         * The default here is the first enum constant in declaration order, so reordering the enum
         * changes it.
         */
        val typeHelperHorizontalAlignment = TypeHelper.from(
            HorizontalAlignment.values().first(),
            AlignmentParsers.horizontal
        )
        val typeHelperVerticalAlignment = TypeHelper.from(
            VerticalAlignment.values().first(),
            AlignmentParsers.vertical
        )
        val typeHelperAnchor = TypeHelper.from(Alignment.START, ValueParsers.anchor)
        val typeHelperOrientation = TypeHelper.from(Orientation.HORIZONTAL, ValueParsers.orientation)
        val typeHelperCenter = TypeHelper.from(Alignment.CENTER, ValueParsers.center)
        val typeHelperVisibility = TypeHelper.from(Visibility.VISIBLE, ValueParsers.visibility)
        /**
         * The validators differ only by the integer passed to their constructor.
         */
        val widthValidator = SizeValidator(28)
        val heightValidator = SizeValidator(29)
        val stateValidator = ValidatorVariant(0)
        val marginValidator = ValidatorVariant(1)
        val paddingValidator = ValidatorVariant(2)
    }
}
