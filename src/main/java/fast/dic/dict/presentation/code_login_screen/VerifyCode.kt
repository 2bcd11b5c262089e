/*
 * Submits a verification code, with an optional addPass, to the verifyCode cloud function and
 * either signals a new account or logs in.
 */
package fast.dic.dict.presentation.code_login_screen

import fast.dic.dict.services.parse.LoginHelper

internal suspend fun CodeLoginViewModel.verifyCode(
    target: String,
    code: String,
    addPass: String?,
    channel: String,
): CodeLoginViewModel.LoginEvent {
    val params = mutableMapOf<String, Any?>("target" to target, "code" to code)
    if (addPass != null) {
        params["addPass"] = addPass
    }
    val data = LoginHelper.callCloudFunction("verifyCode", params)

    // When the server marks the account as new, its signupPass is returned instead of logging in.
    if (data["account"] == "new") {
        return CodeLoginViewModel.LoginEvent.NewAccount(data["signupPass"].toString())
    }

    return logIn(data, channel, false)
}
