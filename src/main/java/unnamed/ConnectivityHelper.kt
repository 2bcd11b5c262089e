/*
 * Whether the device is online, as FDInternetHelper tells it.
 */
package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import fast.dic.dict.helpers.FDInternetHelper
import javax.inject.Inject

class ConnectivityHelper @Inject constructor(@ApplicationContext private val context: Context) {
    val isOnline: Boolean
        get() = FDInternetHelper.isNetworkAvailable(context)
}
