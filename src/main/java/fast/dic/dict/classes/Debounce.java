/*
 * Merges repeated calls for the same key so the callback runs once per key, interval milliseconds
 * after the latest call. Each pending key has one TimerTask in the map, run by a single-thread
 * scheduler. A repeat call pushes that task's due time forward instead of scheduling again. When
 * the task wakes early it reschedules itself for the time left; when it is due it marks itself
 * finished, runs the callback and removes its map entry.
 */
package fast.dic.dict.classes;

import fast.dic.dict.interfaces.DebounceCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Debounce<T> {
    private final DebounceCallback<T> callback;
    private final ScheduledExecutorService sched = Executors.newScheduledThreadPool( 1);
    private final ConcurrentHashMap<T, Debounce<T>.TimerTask> delayedMap = new ConcurrentHashMap<T, Debounce<T>.TimerTask>();
    private final int interval;

    public Debounce(DebounceCallback<T> callback, int interval) {
        this.callback = callback;
        this.interval = interval;
    }

    /**
     * putIfAbsent either installs and schedules the new task, or returns the pending one to
     * extend. If that task has already fired but is still in the map, extend fails and the loop
     * retries until the entry is gone. With interval 300, calls at t=0 and t=200 produce one
     * callback near t=500.
     */
    public void call(T key) {
        TimerTask task = new TimerTask(key);
        TimerTask prev;
        do {
            prev = delayedMap.putIfAbsent(key, task);
            if ( prev == null)
                sched.schedule( task, interval, TimeUnit.MILLISECONDS);
        } while ( prev != null && !prev.extend()); // Exit only if new task was added to map, or existing task was extended successfully
    }

    /**
     * shutdownNow drops pending callbacks, and the executor rejects any later call that needs
     * scheduling.
     */
    public void terminate() { sched.shutdownNow();}

    private class TimerTask implements Runnable {
        private final T key;
        /**
         * A value of -1 means the callback has run; while positive it is the absolute due time in
         * milliseconds.
         */
        private long dueTime;
        private final Object lock = new Object();

        public TimerTask(T key) {
            this.key = key;
            extend();
        }

        public boolean extend() {
            synchronized (lock) {
                if (dueTime < 0) // Task has been shutdown
                    return false;
                dueTime = System.currentTimeMillis() + interval;
                return true;
            }
        }

        public void run() {
            synchronized (lock) {
                // In the example, the run at t=300 sees 200 ms left and reschedules itself instead
                // of firing.
                long remaining = dueTime - System.currentTimeMillis();
                if (remaining > 0) { // Re-schedule task
                    sched.schedule( this, remaining, TimeUnit.MILLISECONDS);
                } else { // Mark as terminated and invoke callback
                    dueTime = -1;
                    // This runs under the lock, so extend cannot succeed between marking and
                    // removal. The finally block drops the entry even if the callback throws, so
                    // the next call for this key starts fresh.
                    try { callback.done(key); }
                    finally { delayedMap.remove(key); }
                }
            }
        }
    }
}
