/*
 * Contract that turns a Kotlin class and its type arguments into a non-null object.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public interface TypeResolver {
    @NotNull
    Object get_gIAlu_s(@NotNull KClass kClass, @NotNull List<? extends TypeArgument> list);
}
