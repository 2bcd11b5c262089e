/*
 * Keeps one cbSessionId string in the app's default SharedPreferences so it survives restarts. The
 * getter returns an empty string when no context was given or nothing is stored.
 */
package fast.dic.dict.parse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FDParseSessionStore {

    private Context mContext;
    private SharedPreferences prefs;
    public FDParseSessionStore(Context context) {
        mContext=context;
        if (mContext!=null)
            prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public String getcbSessionIdFromLocal(){
        if (prefs==null)
            return "";
        String result= prefs.getString("cbSessionId", "");

        return result;
    }

    public void setcbSessionIdFromLocal(String cbSessionId){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cbSessionId", cbSessionId);
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }
}
