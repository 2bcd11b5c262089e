/*
 * Three suspend helpers for a bg1 receiver or a bitmap region; two of them switch to a given
 * coroutine context with withContext. saveSecond runs a block built by ov on that context and
 * passes the result to i only when it differs from the value it started from. It throws if that
 * starting value's hash no longer equals its stored c.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private suspend fun bg1.saveFirst(value: le7, ref: Ref.ObjectRef<Any?>) {
    try {
        // ref.element is assigned before c().d() runs, so if m71 is thrown the catch can still
        // hand it to i.
        ref.element = j.value.a(of1(3, null))
        value.b = c().d()
    } catch (e: m71) {
        value.b = i(ref.element, true)
    }
}

private suspend fun bg1.saveSecond(
    context: CoroutineContext,
    block: suspend (Any?) -> Any?
): Any? {
    val currentData = h(true)
    @Suppress("UNCHECKED_CAST")
    val block2 = ov(block, currentData, null, 14) as suspend CoroutineScope.() -> Any?
    val updatedData = withContext(context, block2)
    // A changed hash of the cached value means it was mutated in place.
    if ((currentData.b?.hashCode() ?: 0) == currentData.c) {
        // An equal result skips i and is simply returned.
        if (currentData.b != updatedData) {
            i(updatedData, true)
        }
        return updatedData
    }
    throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
}

/**
 * Builds the e93 block from bitmap, rect and target, runs it on context and returns its result.
 */
private suspend fun saveThird(bitmap: Bitmap, rect: Rect, target: y5a, context: CoroutineContext): Any? {
    @Suppress("UNCHECKED_CAST")
    val source = e93(bitmap, rect, target, null, context) as suspend CoroutineScope.() -> Any?
    return withContext(context, source)
}
