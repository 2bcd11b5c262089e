/*
 * Runnable whose action code picks the call: action 0 calls target.c() and any other value calls
 * target.f().
 */
package unnamed;

public final class MessageRunnable
implements Runnable {
    public final int action;
    public final com.my.tracker.obfuscated.m2 target;

    public MessageRunnable(com.my.tracker.obfuscated.m2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Case 0 breaks out of the switch and reaches the c() call below. The default branch
        // returns right after f().
        switch (this.action) {
            default: {
                this.target.f();
                return;
            }
            case 0:
        }
        this.target.c();
    }
}
