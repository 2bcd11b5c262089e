/*
 * Holds a size template: a unit and a numeric value, each a Field around a nullable expression.
 * writeToJSON hands the object to a serializer from the built-in parser component, which builds
 * the whole JSON output.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

public class DimensionTemplate(
    public val unit: Field<Expression<SizeUnit?>>,

    public val value: Field<Expression<Long?>>
) : JSONSerializable, JsonTemplate {

    public override fun writeToJSON(): JSONObject {
        // The output shape comes entirely from the serializer at O5.value, used with the shared
        // built-in parsing context.
        return builtInParserComponent.O5.value.serialize(builtInParsingContext, this)
    }

    private companion object {
        // Default unit expression, created when the class is loaded.
        init {
            Expression.constant(SizeUnit.DP)
        }
    }
}
