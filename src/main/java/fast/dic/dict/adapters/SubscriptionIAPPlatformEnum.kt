/*
 * Three constants naming the in-app purchase platforms for subscriptions.
 */
package fast.dic.dict.adapters

enum class SubscriptionIAPPlatformEnum {
    Shetab,
    CafeBazaar,
    GooglePlay
}
