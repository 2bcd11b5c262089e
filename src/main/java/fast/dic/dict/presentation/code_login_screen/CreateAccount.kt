/*
 * Creates the account through the createAccount cloud function, logs in with its result, then, if
 * an extra target was given, requests a code to add it.
 */
package fast.dic.dict.presentation.code_login_screen

import fast.dic.dict.services.parse.LoginHelper
import java.util.concurrent.CancellationException

internal suspend fun CodeLoginViewModel.createAccount(
    signupPass: String,
    name: String,
    addPass: String?,
    channel: String,
    addTarget: String?,
): CodeLoginViewModel.LoginEvent {
    val params = mutableMapOf<String, Any?>("signupPass" to signupPass, "name" to name)
    if (addPass != null) {
        params["addPass"] = addPass
    }
    val data = LoginHelper.callCloudFunction("createAccount", params)

    val event = logIn(data, channel, true)

    // No extra target, or any event other than SignedIn, is passed through unchanged.
    if (addTarget == null || event !is CodeLoginViewModel.LoginEvent.SignedIn) {
        return event
    }

    // Once signed in, a code is requested for the extra target to add it to the account
    try {
        val codeEvent = requestCode(addTarget, "add")
        return CodeLoginViewModel.LoginEvent.AddingExtra(codeEvent)
    } catch (e: CancellationException) {
        // Rethrown so that cancellation propagates instead of becoming ExtraFailed.
        throw e
    } catch (e: Exception) {
        val addChannel = LoginHelper.getLoginMethod(addTarget)
        val message = LoginHelper.getErrorMessage(context, e)
        return CodeLoginViewModel.LoginEvent.ExtraFailed(addChannel, addTarget, message)
    }
}
