/*
 * Names of the analytics events that the app records.
 */
package fast.dic.dict.analytics

enum class AnalyticsEvent(val key: String) {
    USER_LOGIN("user_login"),
    USER_LOGOUT("user_logout"),
    USER_SIGN_UP("user_sign_up")
}
