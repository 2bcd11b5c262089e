/*
 * Tracks whether an object sits in a shared queue of timed objects, guarded by one static lock.
 * acquire() takes the lock only when a timeout or deadline is set, moves state from 0 to 1 and
 * hands the object to PoolSupport.insert. release() always resets state to 0, removes the object
 * from the queue if it was at 1, and reports whether it was at 2. For a timed object, a second
 * acquire before release throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledObject extends TimeoutBase {

    public static final PoolQueue pool;
    public static final ReentrantLock poolLock;
    public static final Condition poolAvailable;

    /**
     * 0 means not queued and 1 means queued by acquire; release returns true only for 2.
     */
    public int state;

    public int poolIndex = -1;

    public long timestampNanos;

    public static PooledObject head;

    /**
     * Queues this object when a timeout or a deadline is set.
     */
    public final void acquire() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // With no timeout and no deadline, nothing is queued and state stays 0, so a later release
        // returns false.
        if (timeoutNanos != 0L || hasDeadline) {
            ReentrantLock reentrantLock = poolLock;
            reentrantLock.lock();
            try {
                if (this.state == 0) {
                    this.state = 1;
                    PoolSupport.insert(this);
                    return;
                }
                throw new IllegalStateException("Unbalanced enter/exit");
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    /**
     * Removes this object from the queue if it is still queued. Returns true only when the state was 2.
     */
    public final boolean release() {
        ReentrantLock reentrantLock = poolLock;
        boolean bool = false;
        reentrantLock.lock();
        try {
            int previousState = this.state;
            // State is cleared before branching, so the object can be acquired again whichever
            // state it was in.
            this.state = 0;
            if (previousState == 1) {
                pool.remove(this);
            } else if (previousState == 2)
                bool = true;
            return bool;
        } finally {
            reentrantLock.unlock();
        }
    }

    static {
        PoolQueue queue = new PoolQueue(8, '\0');
        queue.entries = new PooledObject[8];
        pool = queue;
        poolLock = new ReentrantLock();
        Condition condition = poolLock.newCondition();
        poolAvailable = condition;
    }

    public static final long waitMillis = TimeUnit.SECONDS.toMillis(60L);

    public static final long waitNanos = TimeUnit.SECONDS.toNanos(60L);

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onReset() {
    }
}
