/*
 * Packs three untyped arguments and a kind code into a Function0 so the work can run later. invoke
 * casts the arguments according to kind, so an argument of the wrong type fails with
 * ClassCastException.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/** Runs one of three deferred computations, chosen by [kind]. */
class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 reads the byte stream using the read config taken from the session holder's
            // settings.
            0 -> return (first as StreamReader).read(
                second as ByteArrayInputStream,
                ((third as ReaderSession).holder.value as ReaderSettings).readConfig as ReadConfig,
            )
            // Kind 1 returns the generic form of superClass as seen from the represented class. It
            // uses the direct generic superclass when it matches, and otherwise the matching
            // generic interface.
            1 -> {
                val reflectedClass = first as ReflectedClass
                val superClass = second as Class<*>
                val target = third as ReflectionTarget
                val representedClass: Class<*> = reflectedClass.representedClass
                val genericSuperclass: Type?
                if (representedClass.superclass == superClass) {
                    genericSuperclass = representedClass.genericSuperclass
                } else {
                    val interfaces = representedClass.interfaces
                    val index = interfaces.indexOf(superClass)
                    if (index >= 0) {
                        // The interfaces and genericInterfaces arrays list the same interfaces in
                        // declaration order, so an index into one is valid for the other.
                        genericSuperclass = representedClass.genericInterfaces[index]
                    } else {
                        ErrorReporter.fail("No superclass of ", reflectedClass, " in Java reflection for ", target)
                        // If ErrorReporter.fail returns, the result is null.
                        genericSuperclass = null
                    }
                }
                return genericSuperclass
            }
            else -> {
                // Every kind other than 0 and 1 lands here. It wraps a ResolveTask for the scope,
                // target and ref in a LazyResolvedValue backed by the scope's value store.
                val scope = first as ResolutionScope
                val target = second as ResolveTarget
                val ref = third as Ref.ObjectRef<*>
                val store = (scope.components.storage as StorageHolder).manager as ValueStore
                val task = ResolveTask(scope, target, ref)
                return LazyResolvedValue(store, task)
            }
        }
    }
}
