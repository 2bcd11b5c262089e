/*
 * Debounces search input. After each edit it shows or hides the clear button, cancels the
 * previously posted query and posts a new one 250 ms later. As a result, onQuery runs only when
 * edits pause. The pending runnable is kept in the caller-supplied Ref.
 */
package unnamed

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlin.jvm.internal.Ref

class SearchTextWatcher(
    private val search: ListSearchBinding,
    private val pending: Ref.ObjectRef<Runnable?>,
    private val handler: Handler,
    private val onQuery: (String) -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(text: Editable?) {
        // Null text becomes an empty query, and trimming sends "  ab " as "ab".
        val query = text?.toString()?.trim().orEmpty()
        search.listSearchClear.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
        // Removing the earlier runnable is what lets quick typing fire only the last query.
        pending.element?.let(handler::removeCallbacks)
        val runnable = Runnable { onQuery(query) }
        handler.postDelayed(runnable, 250)
        // Storing the new runnable lets the next edit cancel it.
        pending.element = runnable
    }
}
