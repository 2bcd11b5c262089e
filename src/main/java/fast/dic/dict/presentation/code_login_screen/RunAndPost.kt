/*
 * Runs one login step and posts its event, after clearing loading, and turns any non-cancellation
 * failure into an Error event.
 */
package fast.dic.dict.presentation.code_login_screen

import fast.dic.dict.services.parse.LoginHelper
import java.util.concurrent.CancellationException

internal suspend fun CodeLoginViewModel.runAndPost(block: suspend () -> CodeLoginViewModel.LoginEvent?) {
    val event = try {
        block()
    } catch (e: CancellationException) {
        // Cancellation escapes here, so neither post below happens.
        throw e
    } catch (e: Exception) {
        CodeLoginViewModel.LoginEvent.Error(LoginHelper.getErrorMessage(context, e))
    }
    // viewModelScope runs on the main dispatcher, so the values are set directly; a null result
    // clears the event.
    _loading.value = false
    _event.value = event
}
