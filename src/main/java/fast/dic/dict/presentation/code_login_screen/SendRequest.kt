/*
 * Delegates directly to requestCode to send a verification code for the target.
 */
package fast.dic.dict.presentation.code_login_screen

internal suspend fun CodeLoginViewModel.sendRequest(
    target: String,
    purpose: String,
): CodeLoginViewModel.LoginEvent = requestCode(target, purpose)
