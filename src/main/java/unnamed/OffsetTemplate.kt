/*
 * Holds an x offset expression and an optional y offset expression, with a cached hash and JSON
 * output through OffsetTemplateSerializer.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class OffsetTemplate(
    @JvmField val offsetX: Expression<*>,
    @JvmField val offsetY: Expression<*>?
) : Hashable, JSONSerializable {
    companion object {
        private val UNIT_DEFAULT_VALUE = Expression.constant(SizeUnit.DP)
    }

    @JvmField
    var cachedHash: Int? = null

    override fun hash(): Int {
        // The hash is stored after the first call. Both fields are vals, so the cached value stays
        // correct.
        cachedHash?.let { return it }

        var result = this::class.hashCode()
        result += offsetX.hashCode()
        // A missing y offset adds 0, so null and an expression whose hash is 0 give the same sum.
        result += offsetY?.hashCode() ?: 0

        cachedHash = result

        return result
    }

    override fun writeToJSON(): JSONObject {
        // Makes sure the serializer has been created.
        builtInParserComponent.N5.value
        return OffsetTemplateSerializer.serialize(builtInParsingContext, this)
    }
}
