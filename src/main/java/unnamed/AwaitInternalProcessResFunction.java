/*
 * A singleton three-argument function object that unwraps an awaited result. It throws the cause
 * of a FailedValue and returns any other result unchanged. It is built as a static function
 * reference to onAwaitInternalProcessResFunc on AwaitableSource. The argument parameter does not
 * affect the outcome.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class AwaitInternalProcessResFunction extends StaticFunctionReference implements Function3 {
    public static final AwaitInternalProcessResFunction INSTANCE = new AwaitInternalProcessResFunction(3, AwaitableSource.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object owner, Object argument, Object result) {
        try {
            // An owner that is not an AwaitableSource fails this cast, and the exception is passed
            // on through the catch below.
            AwaitableSource source = (AwaitableSource) owner;
            int state = AwaitableSource.STATE;
            if (result instanceof FailedValue) {
                throw ((FailedValue) result).cause;
            }
            return result;
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, including a checked cause taken from FailedValue,
            // instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    public AwaitInternalProcessResFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
