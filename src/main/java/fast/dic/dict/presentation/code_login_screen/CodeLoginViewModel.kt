/*
 * Runs a code-based login and reports each outcome as a single LoginEvent through LiveData. A code
 * is requested first; logIn then takes the server result, signs in to Parse with the credentials
 * it carries, updates the session and maps the outcome to an event. Work starts through
 * runIfOnline, which posts NoInternet when offline, and otherwise sets loading, runs the suspend
 * block in viewModelScope and posts its result. clearEvent sets the event back to null.
 */
package fast.dic.dict.presentation.code_login_screen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.parse.ParseUser
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fast.dic.dict.R
import fast.dic.dict.services.parse.LoginHelper
import fast.dic.dict.parse.FDParseUser
import fast.dic.dict.services.parse.SessionUpdater
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ConnectivityHelper

@HiltViewModel
class CodeLoginViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val connectivityHelper: ConnectivityHelper,
    private val sessionUpdater: SessionUpdater,
) : ViewModel() {

    /**
     * True from the launch of a runIfOnline block until that block's result has been posted.
     */
    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Holds the latest outcome; null means nothing is pending, which is both the initial state and
     * what clearEvent restores.
     */
    internal val _event = MutableLiveData<LoginEvent?>()
    val event: LiveData<LoginEvent?> = _event

    fun clearEvent() { _event.value = null }

    // ── Login types ────────────────────────────────────────────────────────────

    sealed class LoginEvent {
        data object NoInternet : LoginEvent()
        data class CodeSent(
            val target: String,
            val channel: String,
            val resendAfter: Int,
        ) : LoginEvent()
        data class Resent(val resendAfter: Int) : LoginEvent()
        data class NewAccount(val signupPass: String) : LoginEvent()
        data class AddingExtra(val sent: CodeSent) : LoginEvent()
        data class ExtraFailed(
            val channel: String,
            val target: String,
            val message: String,
        ) : LoginEvent()
        /** Signed in. [note] is a user-facing string, or null. */
        data class SignedIn(val note: String?) : LoginEvent()
        data class Added(val note: String) : LoginEvent()
        /** A user-facing error message. */
        data class Error(val message: String) : LoginEvent()
        data object Disabled : LoginEvent()
    }

    // ── Core operations ────────────────────────────────────────────────────────

    suspend fun requestCode(phone: String, type: String?): LoginEvent.CodeSent {
        val response = LoginHelper.requestVerificationCode(context,phone, type)
        // Missing fields fall back: target to the entered phone, channel to
        // LoginHelper.getLoginMethod(phone), and resendAfter to 180 when it is absent or not a
        // Number; e.g. a response with no resendAfter gives CodeSent(phone, channel, 180).
        return LoginEvent.CodeSent(response["target"]?.toString() ?: phone, response["channel"]?.toString() ?: LoginHelper.getLoginMethod(phone),
            (response["resendAfter"] as? Number)?.toInt() ?: 180)
    }

    suspend fun logIn(result: Map<String, Any?>, loginType: String, isSignUp: Boolean): LoginEvent {
        // An absent or non-map authData becomes an empty map, so id and pass fall back to empty
        // strings and the login call is still made.
        val authData   = result["authData"] as? Map<String, Any?> ?: emptyMap()
        val id   = authData["id"]?.toString() ?: ""
        val pass = authData["pass"]?.toString() ?: ""
        // Suspends until the Parse login task completes; continueWith resumes whether the task
        // succeeded or failed, so the outcome is read afterwards from the current user, which
        // becomes null through as? if no FDParseUser is set.
        suspendCancellableCoroutine<Unit> { cont ->
            ParseUser.logInWithInBackground("fastdicOtp", mapOf("id" to id, "pass" to pass))
                .continueWith { cont.resume(Unit) }
        }
        val user = ParseUser.getCurrentUser() as? FDParseUser
        // Any loginType other than "phone" is treated as an email login.
        val loginMethod = if (loginType == "phone") "phone_code" else "email_code"
        // Turns the callback of updateSession into a suspend result; the contact passed is null
        // when no user is signed in.
        val signInResult = suspendCancellableCoroutine<SessionUpdater.LoginResult> { cont ->
            sessionUpdater.updateSession(user?.contact, loginMethod, isSignUp) { cont.resume(it) }
        }
        // A null or blank failure message is replaced by the generic server-problem string.
        return when (signInResult) {
            is SessionUpdater.LoginResult.Success -> {
                // Only a Boolean added flag picks a note; if it is missing or has any other value,
                // the result is SignedIn(null).
                when (result["added"]) {
                    true -> LoginEvent.SignedIn(context.getString(R.string.code_login_phone_added))
                    false -> LoginEvent.SignedIn(context.getString(R.string.code_login_phone_not_added))
                    else -> LoginEvent.SignedIn(null)
                }
            }
            is SessionUpdater.LoginResult.Failed ->
                LoginEvent.Error(signInResult.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.server_has_problem_please_try_again))
            SessionUpdater.LoginResult.Disabled ->
                LoginEvent.Disabled
        }
    }


    fun send(phone: String, type: String?) {
        // The CodeSent returned by requestCode is the event that runIfOnline posts.
        runIfOnline { requestCode(phone, type) }
    }

    // ── Helpers ────────────────────────────────────────────────────────────────

    /** Checks online state and sets loading before launching [block]; its result is posted as the event. */
    fun runIfOnline(block: suspend () -> LoginEvent?) {
        // The check runs before loading is touched, so loading stays false when NoInternet is
        // posted.
        if (!connectivityHelper.isOnline) { _event.value = LoginEvent.NoInternet; return }
        _loading.value = true
        // runAndPost posts the block's result, or an Error event when it fails.
        viewModelScope.launch { runAndPost(block) }
    }

}
