/*
 * Handles the outcome of a Parse function call within a session flow. On failure it logs the user
 * out and reports a failed result to the callback. On success it fetches the current session and
 * hands the same service, token, extra data, callback and refresh flag on to SessionFetchCallback.
 */
package unnamed;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseSession;
import com.parse.ParseUser;

import fast.dic.dict.services.parse.SessionUpdater;

import kotlin.jvm.functions.Function1;

public final class SessionCallback implements FunctionCallback {

    public final SessionUpdater service;

    public final String sessionToken;

    public final String extraInfo;

    public final Function1 callback;

    public final boolean refreshSession;

    public SessionCallback(
            SessionUpdater service, String sessionToken, String extra, Function1 callback, boolean refreshSession
    ) {

        this.callback = callback;
        this.service = service;
        this.sessionToken = sessionToken;
        this.refreshSession = refreshSession;
        this.extraInfo = extra;
    }

    @Override
    public final void done(Object o, ParseException e) {
        // The result object o is never read; only the presence of an error decides the path.
        if (e != null) {
            ParseUser.logOutInBackground(new LogOutCallbackAdapter(service, sessionToken, 1));
            // The failure result carries only the error's message, and the callback is not invoked
            // again on this path.
            callback.invoke(new SessionUpdater.LoginResult.FailedResult(e.getMessage(), null, 2, null));
            return;
        }
        ParseSession.getCurrentSessionInBackground(new SessionFetchCallback(service, sessionToken, extraInfo, callback, refreshSession));
    }

    @Override
    public final void done(Object o, Throwable e) {
        // This overload bridges to the ParseException version; a null error passes the cast and
        // takes the success path, while any other Throwable type throws ClassCastException.
        done(o, (ParseException) e);
    }

}
