/*
 * Refreshes the logged-in Parse user from the server and reports the outcome through
 * IFDParseWrapperCallback. A session store and an FDPurchased bound to the Android ID are built
 * first, so every callback gets the same purchased object. With a cached user that has a guid,
 * beforeGetUserSession runs and then a background fetch follows; success goes to onSuccess. An
 * invalid session token starts a background logout that clears the stored cbSessionId and both
 * purchased plans. Without a user or a guid, onFailure is called at once with a null object.
 */
package fast.dic.dict.parse;

import android.content.Context;

import com.parse.GetCallback;
import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import fast.dic.dict.classes.Logger;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.utils.Util;

public class FDParseWrapper {

    public static void fetchParseUser(final Context context, final IFDParseWrapperCallback callback){

        // Locally cached user, or null when nobody is logged in.
        FDParseUser user = (FDParseUser) FDParseUser.getCurrentUser();
        final FDParseSessionStore sessionStore = new FDParseSessionStore(context);
        final String deviceId = Util.getAndroidId(context);
        final FDPurchased purchased = new FDPurchased(context, deviceId);

        if (user!=null){
            if (user.getGuid()!=null && sessionStore.getcbSessionIdFromLocal()!=null){

                callback.beforeGetUserSession(user, purchased);

                // The fetch runs in the background and its callback fires later, so onSuccess may
                // not have run yet when fetchParseUser returns.
                user.fetchInBackground(new GetCallback<ParseObject>() {
                                            @Override
                                            public void done(final ParseObject object, ParseException e) {
                                                if (e==null) {
                                                    callback.onSuccess(object, purchased);
                                                } else {
                                                    if (e.getCode()==ParseException.INVALID_SESSION_TOKEN) {
                                                        // The cleanup runs inside the logout callback
                                                        // whether or not the logout itself reported an
                                                        // error.
                                                        FDParseUser.logOutInBackground(new LogOutCallback() {
                                                            @Override
                                                            public void done(ParseException e) {
                                                                FDParseSessionStore sessionStore = new FDParseSessionStore(context);
                                                                sessionStore.setcbSessionIdFromLocal(null);
                                                                purchased.RemovePurchasedPlan1();
                                                                purchased.RemovePurchasedPlan2();
                                                            }
                                                        });
                                                    }

                                                    // Other fetch errors are only printed and logged,
                                                    // and no callback method runs for them.
                                                    e.printStackTrace();
                                                    Logger.getLogger().error(e.getMessage());
                                                }
                                            }
                                        }
                );
            } else {
                callback.onFailure(null, purchased);
            }
        } else {
            callback.onFailure(null, purchased);
        }
    }

}
