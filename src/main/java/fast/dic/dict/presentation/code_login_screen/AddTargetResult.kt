/*
 * Confirms an extra phone or email via the addPhoneOrEmail cloud function, refreshes the user, and
 * returns an Added event.
 */
package fast.dic.dict.presentation.code_login_screen

import fast.dic.dict.R
import fast.dic.dict.services.parse.LoginHelper

internal suspend fun CodeLoginViewModel.addTargetResult(
    target: String,
    code: String,
): CodeLoginViewModel.LoginEvent {
    val result = LoginHelper.callCloudFunction("addPhoneOrEmail", mapOf("target" to target, "code" to code))
    LoginHelper.fetchUser()
    // Uses the server-reported channel, else derives one from the target; anything other than
    // "phone" selects the email message.
    val channel = result["channel"]?.toString() ?: LoginHelper.getLoginMethod(target)
    val messageRes = if (channel == "phone") R.string.code_login_phone_added else R.string.code_login_email_added
    return CodeLoginViewModel.LoginEvent.Added(context.getString(messageRes))
}
