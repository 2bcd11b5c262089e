/*
 * Keeps a field typed to a class next to the same class name written as a string; the annotation
 * keeps that field type referenced.
 */
package unnamed;

import dagger.internal.KeepFieldType;

public final class LazyClassKeys {
   @KeepFieldType
   static fast.dic.dict.presentation.enter_password_screen.b keepFieldType;
   public static String lazyClassKeyName = "fast.dic.dict.presentation.enter_password_screen.b";
}
