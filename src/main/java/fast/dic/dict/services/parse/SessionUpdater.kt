/*
 * Sends the current device and app version to the "updateSession" cloud function for the signed-in
 * user and turns the outcome into a LoginResult passed to the callback. A disabled account or a
 * failed call logs the user out and records the logout reason. Success records a sign-up or login
 * event and notifies FDTrack and FDPlanReminder before the callback runs.
 */
package fast.dic.dict.services.parse

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.parse.ParseCloud
import com.parse.ParseUser
import fast.dic.dict.parse.FDParseUser
import dagger.hilt.android.qualifiers.ApplicationContext
import fast.dic.dict.analytics.AnalyticsEvent
import fast.dic.dict.analytics.AnalyticsParam
import fast.dic.dict.analytics.FDTrack
import fast.dic.dict.utils.FDPlanReminder
import javax.inject.Inject
import unnamed.FirebaseUserPropertiesManager

class SessionUpdater @Inject constructor(
  @ApplicationContext private val context: Context,
  private val firebaseUserPropertiesManager: FirebaseUserPropertiesManager,
) {
  /**
   * Outcome handed to updateSession's callback; Failed carries the Parse error message and code.
   */
  sealed class LoginResult {
    data object Success : LoginResult()
    data class Failed(val message: String?, val code: Int? = null) : LoginResult()
    data object Disabled : LoginResult()
  }

  fun updateSession(
    contact: String?,
    loginMethod: String?,
    isSignUp: Boolean,
    callback: (LoginResult) -> Unit
  ) {
    // Without a signed-in FDParseUser it returns without calling the callback at all.
    val user = ParseUser.getCurrentUser() as? FDParseUser ?: return
    if (user.isDisabled) {
      ParseUser.logOutInBackground {
        firebaseUserPropertiesManager.logLogout("account_disabled")
      }
      // The callback fires right away, without waiting for the logout to finish.
      callback(LoginResult.Disabled)
      return
    }
    // The token sent is the current user's; the contact argument only feeds the sign-up event.
    val params = hashMapOf(
      "deviceOS" to "Android",
      "deviceName" to Build.MODEL,
      "deviceModel" to Build.BRAND,
      "sessionToken" to user.sessionToken,
      "deviceOSVersion" to Build.VERSION.RELEASE,
      "appVersion" to FDParseSession.getVersionLabel()
    )
    ParseCloud.callFunctionInBackground<Any>("updateSession", params) { _, e ->
      if (e != null) {
        ParseUser.logOutInBackground {
          firebaseUserPropertiesManager.logLogout("login_session_update_error")
        }
        // The logout runs in the background while Failed is delivered immediately.
        callback(LoginResult.Failed(e.message, e.code))
        return@callFunctionInBackground
      }
      if (isSignUp) {
        // A sign-up event gets the passed contact, or an empty string when it is null; otherwise a
        // login event records loginMethod as the method.
        firebaseUserPropertiesManager.logSignUp(contact ?: "", loginMethod)
      } else {
        val bundle = Bundle()
        bundle.putBoolean(AnalyticsParam.SUCCESS.key, true)
        bundle.putString(AnalyticsParam.METHOD.key, loginMethod)
        firebaseUserPropertiesManager.firebaseAnalytics.logEvent(AnalyticsEvent.USER_LOGIN.key, bundle)
      }
      // These run only after a successful update, before Success is delivered.
      FDTrack.onLogin()
      FDPlanReminder.onLogin(context)
      callback(LoginResult.Success)
    }
  }
}
