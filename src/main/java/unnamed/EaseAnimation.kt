/*
 * Holds an easing animation's curve, duration, start and end alpha and start delay, each as an
 * expression. It offers a hash that is computed once and then reused. writeToJSON first touches
 * the parser component and then hands the object to EaseAnimationSerializer with the built-in
 * parsing context.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class EaseAnimation(
    @JvmField val interpolator: Expression<Easing>,
    @JvmField val duration: Expression<Double>,
    @JvmField val fromAlpha: Expression<Double>,
    @JvmField val toAlpha: Expression<Double>,
    @JvmField val startDelay: Expression<Double>,
) : Hashable, JSONSerializable {

    companion object {
        private val INTERPOLATOR_DEFAULT_VALUE = Expression.constant(Easing.EASE_IN_OUT)
        private val DURATION_DEFAULT_VALUE = Expression.constant(1.0)
        private val FROM_ALPHA_DEFAULT_VALUE = Expression.constant(1.0)
        private val TO_ALPHA_DEFAULT_VALUE = Expression.constant(1.0)
        private val START_DELAY_DEFAULT_VALUE = Expression.constant(1.0)
    }

    @JvmField
    var hashCache: Int? = null

    override fun hash(): Int {
        // A null cache means no hash has been computed yet. All fields are vals, so a stored sum
        // stays valid for the object's lifetime.
        hashCache?.let { return it }
        // The result is the class hash plus each field's hash. Addition does not depend on order,
        // so the field order here does not change the result, and overflow simply wraps as Int
        // arithmetic.
        val result = EaseAnimation::class.hashCode()
            .plus(interpolator.hashCode())
            .plus(duration.hashCode())
            .plus(startDelay.hashCode())
            .plus(fromAlpha.hashCode())
            .plus(toAlpha.hashCode())

        hashCache = result
        return result
    }

    override fun writeToJSON(): JSONObject {
        // Makes sure the serializer has been created.
        builtInParserComponent.q5.value
        return EaseAnimationSerializer.serialize(builtInParsingContext, this)
    }
}
