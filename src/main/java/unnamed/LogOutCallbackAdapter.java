/*
 * Log-out callback that turns a completed log-out into one log call on the session updater, chosen
 * by the kind fixed at construction.
 */
package unnamed;

import com.parse.LogOutCallback;
import com.parse.ParseException;

import fast.dic.dict.services.parse.SessionUpdater;

/**
 * Log-out callback that forwards to one of the session updater's handlers, chosen by {@link #kind}.
 */
public final class LogOutCallbackAdapter implements LogOutCallback {
    /**
     * 0 selects the account-disabled log, 1 the session-update error log, and any other value the
     * session-retrieval error log.
     */
    public final int kind;
    public final SessionUpdater service;

    public LogOutCallbackAdapter(SessionUpdater sessionUpdater, String str, int i) {
        this.kind = i;
        this.service = sessionUpdater;
    }

    @Override
    public final void done(ParseException parseException) {
        int i = this.kind;
        SessionUpdater sessionUpdater = this.service;
        switch (i) {
            case 0:
                SessionUpdater.logAccountDisabled(sessionUpdater);
                break;
            case 1:
                SessionUpdater.logSessionUpdateError(sessionUpdater);
                break;
            default:
                SessionUpdater.logSessionRetrievalError(sessionUpdater);
                break;
        }
    }

    @Override
    public final void done(Throwable throwable) {
        int i = this.kind;
        // A throwable that is not a ParseException fails this cast with ClassCastException; null
        // passes through.
        done((ParseException) throwable);
    }
}
