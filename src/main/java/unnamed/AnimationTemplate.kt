/*
 * Holds an animation template whose five settings are each a Field wrapping a nullable expression,
 * so any of them may be absent or left unresolved. JSON output is not built here: writeToJSON
 * passes the whole object to a serializer from the built-in parser component, together with the
 * built-in parsing context.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

public class AnimationTemplate(
    public val interpolator: Field<Expression<AnimationInterpolator?>>,

    public val duration: Field<Expression<Long?>>,

    public val startDelay: Field<Expression<Long?>>,

    public val alpha: Field<Expression<Double?>>,

    public val scale: Field<Expression<Double?>>
) : JSONSerializable, JsonTemplate {

    public override fun writeToJSON(): JSONObject {
        // Every key in the result comes from the serializer reached through r5.value. This class
        // writes nothing itself, so a change to the output format belongs in that serializer.
        return builtInParserComponent.r5.value.serialize(builtInParsingContext, this)
    }

    private companion object {
        // Default value expressions, created when the class is loaded.
        init {
            Expression.constant(AnimationInterpolator.EASE_IN_OUT)
            Expression.constant(1.0)
            Expression.constant(1.0)
            Expression.constant(1.0)
            Expression.constant(1.0)
        }
    }
}
