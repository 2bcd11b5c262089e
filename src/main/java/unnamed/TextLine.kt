/*
 * Holds a line of text with its corners, angle, height, words and bounding box, and offers two
 * checks on the text: whether it ends in punctuation and whether it has a label-colon-value shape.
 */
package unnamed

import android.graphics.PointF
import android.graphics.RectF

internal class TextLine(
    val text: String,
    val corners: List<PointF>,
    val angle: Float,
    val height: Float,
    val words: List<Word>,
    val box: RectF
) {

    fun hasTerminalPunctuation(): Boolean {
        // Trailing whitespace is ignored, so blank text gives null and returns false.
        val last = text.trimEnd().lastOrNull()
        return last != null && last in PUNC
    }

    fun matchesFieldPattern(): Boolean = FIELD.containsMatchIn(text.trim())

    companion object {

        private const val PUNC = ".!?:;"

        // "Name: Ann" matches: a capital, up to 31 letters, spaces or ./&-, a colon, then
        // non-space text. "name: Ann" does not.
        private val FIELD = Regex("^[A-Z][\\p{L} ./&-]{0,31}:\\s*\\S.*$")
    }
}
