/*
 * Runs a listener callback on the EventReporter stored in owner.data. A type of 0 calls onStart
 * and any other type calls onStop.
 */
package unnamed;

public final class ExecutorRunnable implements Runnable {

    public final ExecutorFactory owner;
    public final int type;

    public ExecutorRunnable(ExecutorFactory owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.data is cast on every run, so it must hold an EventReporter when the runnable
        // executes.
        switch (type) {
            case 0:
                ((EventReporter) owner.data).listener.onStart();
                break;
            default:
                ((EventReporter) owner.data).listener.onStop();
                break;
        }
    }

}
