/*
 * Row kinds for the More list; MoreAdapter gives four their own layouts.
 */
package fast.dic.dict.adapters

enum class MoreRowEnum {
    ACCOUNT,
    ADD_LOGIN,
    SUBSCRIPTIONS,
    PROFILE,
    SETTINGS,
    CONTACT_US,
    ABOUT_US,
    SUGGESTION,
    RATE_US,
    HELP,
    TERMS,
    VERSION,
    INNER_ROW
}
