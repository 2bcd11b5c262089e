/*
 * The app's tracking of the signed-in user; a login is logged under the user's id.
 */
package fast.dic.dict.analytics

import android.util.Log
import com.parse.ParseUser

object FDTrack {
    fun onLogin() {
        Log.i("FDTrack", "login " + ParseUser.getCurrentUser()?.objectId)
    }
}
