/*
 * Holds a parsed value made of several lists, a required string and an alignment expression. Its
 * JSON form is produced by the parser component's E2 entry, cast to zc2. hash() sums the member
 * hashes and caches the result in i.
 */
package unnamed

import com.yandex.div.data.Hashable
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

class yc2(
        @JvmField val a: List<qg2>?,
        @JvmField val b: String,
        @JvmField val c: List<xc2>,
        @JvmField val d: List<h33>?,
        @JvmField val e: Expression<s43> = DEFAULT_ALIGNMENT,
        @JvmField val f: List<v43>?,
        @JvmField val g: List<e63>?,
        @JvmField val h: List<*>?
) : JSONSerializable, Hashable{

    override fun writeToJSON(): JSONObject {
        // The cast assumes E2 holds a zc2. That serializer receives this instance together with
        // the built-in parsing context.
        return (builtInParserComponent.E2.value as zc2).b(builtInParsingContext, this)
    }

    companion object {
        @JvmField
        val j = wc2()

        @JvmField
        val DEFAULT_ALIGNMENT = Expression.constant(s43.NONE)
    }

    /**
     * A null value means hash() has not run yet. It is never reset after the first call.
     */
    private var i: Int? = null

    // The hash is computed once and cached; h is not part of it.
    override fun hash(): Int {
        return i ?: kotlin.run {
            // A null optional list adds 0, so a null d and an empty d give the same total.
            val hash = yc2::class.hashCode() +
                    (a?.sumBy { it.hash() } ?: 0) +
                    b.hashCode() +
                    c.sumBy { it.hash() } +
                    (d?.sumBy { it.hash() } ?: 0) +
                    e.hashCode() +
                    (f?.sumBy { it.hash() } ?: 0) +
                    (g?.sumBy { it.hash() } ?: 0)
            i = hash
            hash
        }
    }
}
