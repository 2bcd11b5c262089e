/*
 * Gives access to the window layout component through a shared LazyValue whose loading is left to
 * WindowExtensionsLambdas.LOAD_COMPONENT. checkAvailable runs a Boolean probe and reports false
 * when a class or method lookup fails.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.jvm.functions.Function0;

public abstract class WindowExtensionsUtils {
    public static WindowLayoutComponent getWindowLayoutComponent() {
        return (WindowLayoutComponent) windowLayoutLazy.getValue();
    }

    public static final LazyValue windowLayoutLazy = new LazyValue(WindowExtensionsLambdas.LOAD_COMPONENT);

    public static boolean checkAvailable(Function0 action) {
        try {
            return (Boolean) action.invoke();
        } catch (Exception e) {
            // invoke() may throw reflection failures without declaring them
            if (e instanceof ClassNotFoundException || e instanceof NoSuchMethodException) {
                return false;
            }
            // Any other exception keeps propagating to the caller.
            throw e;
        }
    }
}
