/*
 * Executor that hands each runnable to the wrapped executor service, whatever its kind. The kind
 * and the extra object are fixed at construction; execute reads the kind and never reads the extra
 * object.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
    public final Executor delegate;
    /**
     * Chooses a branch in execute; each branch makes one delegate call.
     */
    public final int kind;
    public final Object extra;

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            default: {
                this.delegate.execute(runnable);
                break;
            }
            case 0: {
                this.delegate.execute(runnable);
            }
        }
    }

    public ExecutorWrapper(ExecutorService executorService, Object object, int n) {
        this.kind = n;
        this.delegate = executorService;
        this.extra = object;
    }
}
