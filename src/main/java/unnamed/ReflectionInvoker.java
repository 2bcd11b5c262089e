/*
 * Reflection hooks whose behaviour depends on variant; the superclass always gets 1.
 * Default-method detection is the same for every variant. Variant 0 calls default methods only on
 * SDK 26 or later and reports them as unsupported on older releases, while other variants call
 * them directly.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class ReflectionInvoker
        extends RuntimePlatform {
    public final int variant;

    public ReflectionInvoker(int n) {
        super(1);
        this.variant = n;
    }

    @Override
    public final boolean isDefaultMethod(Method method) {
        switch (this.variant) {
            default: {
                return method.isDefault();
            }
            case 0: 
        }
        return method.isDefault();
    }

    @Override
    public final Object invokeDefaultMethod(Method method, Class clazz, Object obj, Object[] objectArray)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        switch (this.variant) {
            default: {
                return DefaultMethods.invoke(method, clazz, obj, objectArray);
            }
            case 0: {
                Object object = null;
                if (Build.VERSION.SDK_INT >= 26) {
                    object = DefaultMethods.invoke(method, clazz, obj, objectArray);
                    return object;
                }
                Failures.unsupported("Calling default methods on API 24 and 25 is not supported");
                return object;
            }
        }
    }

    @Override
    public String parameterDescription(Method method, int n) {
        switch (this.variant) {
            default: {
                return super.parameterDescription(method, n);
            }
            case 1: 
        }
        // Only variant 1 reads parameter metadata: a recorded name gives text such as "parameter
        // 'id'", and without one the superclass description is used.
        Parameter[] parameterArray = method.getParameters();
        Parameter parameter = parameterArray[n];
        return parameter.isNamePresent() ? "parameter '" + parameter.getName() + "'" : super.parameterDescription(method, n);
    }
}
