/*
 * Names of the parameters of the analytics events.
 */
package fast.dic.dict.analytics

enum class AnalyticsParam(val key: String) {
    SUCCESS("success"),
    METHOD("method"),
    REASON("reason")
}
