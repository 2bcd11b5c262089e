/*
 * Adapts a single-result callback. Errors go straight to the owner's handleError on the calling
 * thread, while a successful result is cast to Uri and posted to UiExecutor as a ResultTask built
 * with code 5; a non-Uri result throws ClassCastException.
 */
package unnamed;

import android.net.Uri;

public final class UriResultHandler implements SingleResultListener {
    public final ResultOwner owner;

    public UriResultHandler(ResultOwner owner) {

        this.owner = owner;
    }


    @Override
    public void onError(ResultError error) {
        owner.handleError(error);
    }

    @Override
    public void onSuccess(Object o) {
        Uri uri = (Uri)o;

        UiExecutor.post(new ResultTask(5, owner, uri));
    }
}
