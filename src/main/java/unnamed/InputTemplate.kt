/*
 * Holds three string expression fields, key, placeholder and regex, and turns them into a JSON
 * object. writeToJSON forces a lazy value in the shared parser component, then writes each field
 * under a fixed name with the built-in parsing context.
 */
package unnamed

import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.Expression.Companion.constant
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

internal class InputTemplate(
    val key: Field<Expression<String>>,
    val placeholder: Field<Expression<String>>,
    val regex: Field<Expression<String>>
) : JSONSerializable, JsonTemplate<InputTemplates> {

    override fun writeToJSON(): JSONObject {
        // Makes sure the shared template parser is created.
        builtInParserComponent.u3.value
        val context = builtInParsingContext
        val json = JSONObject()
        // Each field goes under a key equal to its property name, and the writer receives the
        // Field wrapper itself rather than a resolved value.
        JsonFieldParser.writeExpressionField(context, json, "key", key)
        JsonFieldParser.writeExpressionField(context, json, "placeholder", placeholder)
        JsonFieldParser.writeExpressionField(context, json, "regex", regex)
        return json
    }

    companion object {

        private val PATTERN_DEFAULT_VALUE = constant("_")
    }
}
