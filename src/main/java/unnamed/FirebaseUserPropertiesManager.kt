/*
 * Records sign-ups and logouts, with their method and reason, as analytics events; the session
 * token of a sign-up is not recorded.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import fast.dic.dict.analytics.AnalyticsEvent
import fast.dic.dict.analytics.AnalyticsParam
import javax.inject.Inject

class FirebaseUserPropertiesManager @Inject constructor(@ApplicationContext context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logLogout(reason: String) {
        firebaseAnalytics.logEvent(AnalyticsEvent.USER_LOGOUT.key, Bundle().apply { putString(AnalyticsParam.REASON.key, reason) })
    }

    fun logSignUp(contact: String, method: String?) {
        firebaseAnalytics.logEvent(AnalyticsEvent.USER_SIGN_UP.key, Bundle().apply { putString(AnalyticsParam.METHOD.key, method) })
    }
}
