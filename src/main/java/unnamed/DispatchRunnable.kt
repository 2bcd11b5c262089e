/*
 * Runs the holder's element as a nullable function for mode 0, or passes the holder to oh0.b for
 * any other mode.
 */
package unnamed

import kotlin.jvm.internal.Ref
import yads.oh0

class DispatchRunnable(
    private val holder: Ref.ObjectRef<*>,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            // A null element makes run do nothing.
            0 -> (holder.element as (() -> Any?)?)?.invoke()
            else -> oh0.b(holder)
        }
    }
}
