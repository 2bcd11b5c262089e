/*
 * Reminders of the end of the user's plan. They are notifications, which this host does not
 * schedule, so a login sets none.
 */
package fast.dic.dict.utils

import android.content.Context

object FDPlanReminder {
    fun onLogin(context: Context) {
    }
}
