/*
 * Runs a mean-background extraction for a weakly held view through the executor, recycles any
 * bitmap the result carries, then hands the extracted value to onResult on the main thread and
 * finishes the task.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Извлекает средний фон View через executor, затем освобождает полученный Bitmap
 * и передаёт результат в onResult на Dispatchers.Main.immediate.
 */
class BackgroundBitmapExtractor(
    view: View,
    val source: ExtractionSource?,
    val executor: TaskExecutor,
    val onDone: (() -> Unit)?,
    val onResult: ((Any?) -> Unit)?
) : AbstractBackgroundTask() {

    /**
     * Held weakly, so this task by itself does not keep the view reachable while the extraction
     * runs.
     */
    val viewRef = WeakReference(view)

    override suspend fun execute(coroutineContext: CoroutineContext) {
        val result = executor.run("Mean background extraction") {
            extractMeanBackground(
                viewRef = viewRef,
                source = source,
                coroutineContext = coroutineContext
            )
        }

        if (result != null) {
            val value = result.value
            val bitmap = result.bitmap
            // Ошибки освобождения Bitmap игнорируются
            if (bitmap != null) runCatching { bitmap.recycle() }
            withContext(coroutineContext + Dispatchers.Main.immediate) {
                onResult?.invoke(value)
            }
        }
        // A null result skips both the recycling and onResult, but finish(true) still runs in that
        // case.
        finish(true)
    }
}
