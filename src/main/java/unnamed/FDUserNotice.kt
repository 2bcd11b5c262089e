/*
 * Represents a notice with text, an optional button label and an optional link. openLink logs the
 * link and then routes it. Links on the two allowed hosts go either to the pricing screen or to
 * in-app navigation, and any other host opens in the browser.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import fast.dic.dict.R
import fast.dic.dict.analytics.FDTrack
import fast.dic.dict.utils.openUrl

data class FDUserNotice(
    val text: String,
    val button: String?,
    private val link: String?
) {

    fun openLink(activity: Activity, navController: ag6) {
        // A notice without a link does nothing, not even logging.
        val link = link ?: return
        // Relative links point to the app's own site
        val realLink = if (link.startsWith("/")) "https://app.example$link" else link
        val uri = Uri.parse(realLink)
        FDTrack.logEvent("user_notice", mapOf("link" to link))
        val allowedHosts = hl.s0(arrayOf("app.example", "www.app.example"))
        // Own-site links are handled in the app, anything else goes to the browser
        if (uri.host?.lowercase() in allowedHosts) {
            if (uri.path?.let { sd8.c1(it, '/') } == "pricing") {
                FDTrack.logPricingSource("user_notice")
                navController.openDestination(R.id.newPricingFragment)
            } else {
                var path = uri.path
                if (path.isNullOrEmpty()) path = "/"
                // For example, path "/word" with query "q=a" gives "/word?q=a", and with no query
                // it gives just "/word". An empty path becomes "/" first.
                val step2Path = path + uri.query?.let { "?$it" }.orEmpty()
                InAppNavigator.navigateTo2(activity, step2Path)
            }
        } else {
            activity.openUrl(uri.toString())
        }
    }

    companion object {

        private const val REFRESH_MS = 5 * 60 * 1000L // 300 sec

        @JvmStatic
        var fetchedAt = 0L
    }
}
