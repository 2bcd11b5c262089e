/*
 * Requests a fresh verification code and reports the resend wait in a Resent event.
 */
package fast.dic.dict.presentation.code_login_screen

import fast.dic.dict.services.parse.LoginHelper

internal suspend fun CodeLoginViewModel.resendCode(
    target: String,
    purpose: String,
): CodeLoginViewModel.LoginEvent {
    val data = LoginHelper.requestVerificationCode(context, target, purpose)
    // A missing or non-numeric resendAfter defaults to 180; a value like 45.7 truncates to 45.
    val wait = (data["resendAfter"] as? Number)?.toInt() ?: 180
    return CodeLoginViewModel.LoginEvent.Resent(wait)
}
