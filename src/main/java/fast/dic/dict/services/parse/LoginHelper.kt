/*
 * Sign-in helpers built on the Parse SDK: cloud calls and user refreshes become suspend functions
 * that either resume with the result or rethrow the error, and user input is normalized. Parse
 * config flags decide whether a missing phone number or email should be reported. The only mutable
 * state is the time of the last config fetch. Two keys are used in the "fastdic" preferences: the
 * generated device id and the time the add-login prompt was last seen. isOtpEnabled reads only the
 * locally cached config, so it reflects whatever fetchConfigIfStale last stored.
 */
package fast.dic.dict.services.parse

import android.content.Context
import com.parse.ParseCloud
import com.parse.ParseConfig
import com.parse.ParseException
import com.parse.ParseUser
import fast.dic.dict.parse.FDParseUser
import fast.dic.dict.R
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object LoginHelper {
  private const val DEVICE_KEY = "FD_CODE_LOGIN_DEVICE"
  const val EMAIL = "email"
  const val PHONE = "phone"
  private const val SEEN_KEY = "FD_ADD_LOGIN_SEEN"
  private var configFetchedAt = 0L

  /**
   * Bridges the Parse callback into a suspend call: an error is rethrown at the caller, and the
   * result is returned as is.
   */
  suspend fun callCloudFunction(functionName: String, params: Map<String, Any?>): Map<String, Any?> =
    suspendCancellableCoroutine { continuation ->
      ParseCloud.callFunctionInBackground<Map<String, Any?>>(functionName, params) { result, e ->
        if (e != null) {
          continuation.resumeWithException(e)
        } else {
          continuation.resume(result)
        }
      }
    }

  /**
   * Any '@' selects EMAIL; everything else, including an empty string, counts as PHONE.
   */
  fun getLoginMethod(identifier: String): String = if (identifier.contains("@")) EMAIL else PHONE

  /**
   * Only a leading "+98" is rewritten, so "+989121234567" becomes "09121234567"; every other
   * number passes through unchanged.
   */
  fun normalizePhone(phone: String): String =
    if (phone.startsWith("+98")) "0${phone.substring(3)}" else phone

  fun isOtpEnabled(): Boolean {
    val config = ParseConfig.getCurrentConfig()
    // Both flags must be true; a missing key defaults to false and fails the check.
    return config.getBoolean("otpEmail", false) && config.getBoolean("otpPhone", false)
  }

  /**
   * Thirty days in milliseconds, which is 2,592,000,000.
   */
  private val DOT_PAUSE: Long = 30L * 24L * 60L * 60L * 1000L

  // Maps Extended Arabic-Indic (Persian) and Arabic-Indic digits to ASCII digits.
  fun toEnglishDigits(text: String): String =
    buildString {
      for (ch in text) {
        append(
          when (ch) {
            in '\u06F0'..'\u06F9' -> '0' + (ch - '\u06F0')
            in '\u0660'..'\u0669' -> '0' + (ch - '\u0660')
            else -> ch
          }
        )
      }
    }

  fun getErrorMessage(context: Context, exception: Exception): String =
    when {
      // Connection failures are checked first, so they get the offline text even when the
      // exception carries a message.
      exception is ParseException && exception.code == ParseException.CONNECTION_FAILED ->
        context.getString(R.string.check_internet_connection)
      !exception.message.isNullOrBlank() -> exception.message!!
      else -> context.getString(R.string.server_has_problem_please_try_again)
    }

  // Which contact detail the completion dot still needs; null means nothing is missing.
  fun getMissingContactField(): String? {
    val user = ParseUser.getCurrentUser() as? FDParseUser ?: return null
    // With OTP off, nothing is reported missing, even for a user with neither detail; phone is
    // checked before email, so a user missing both gets PHONE.
    if (isOtpEnabled()) {
      if (user.phone == null) {
        return PHONE
      }
      if (user.email.isNullOrBlank()) {
        return EMAIL
      }
    }
    return null
  }

  // Refetch the Parse config at most once an hour; an error lets the next call retry.
  fun fetchConfigIfStale() {
    val now = System.currentTimeMillis()
    if (now - configFetchedAt < 60L * 60L * 1000L) {
      return
    }
    // The time is stored before the request finishes, so calls made while it is in flight also
    // return early; a fetch at 10:00 blocks new ones until 11:00 unless it fails.
    configFetchedAt = now
    ParseConfig.getInBackground { _, error ->
      if (error != null) {
        configFetchedAt = 0L
      }
    }
  }

  // Request a verification code for the target; the device id is created once and kept in preferences.
  suspend fun requestVerificationCode(context: Context, target: String, purpose: String?): Map<String, Any?> =
    callCloudFunction(
      "requestCode",
      buildMap<String, Any?> {
        put("target", target)
        put(
          "device",
          context.getSharedPreferences("fastdic", Context.MODE_PRIVATE).let {
            // The first call creates a random UUID prefixed with "android:" and saves it; later
            // calls reuse it, so every request from this install sends the same id.
            it.getString(DEVICE_KEY, null)
              ?: "android:${UUID.randomUUID()}".also { id ->
                it.edit().putString(DEVICE_KEY, id).apply()
              }
          }
        )
        // A null purpose leaves the key out rather than sending null.
        if (purpose != null) {
          put("purpose", purpose)
        }
      }
    )

  // Refresh the cached user from the server, if one is signed in.
  suspend fun fetchUser() {
    // With no signed-in user this returns at once, without a network call.
    ParseUser.getCurrentUser()?.let { user ->
      suspendCancellableCoroutine<Unit> { continuation ->
        user.fetchInBackground<ParseUser> { _, e ->
          if (e != null) {
            continuation.resumeWithException(e)
          } else {
            continuation.resume(Unit)
          }
        }
      }
    }
  }

  // The dot pauses 30 days after the last prompt while a detail is still missing.
  fun shouldShowAddLoginPrompt(context: Context): Boolean =
    getMissingContactField() != null &&
      System.currentTimeMillis() -
        context.getSharedPreferences("fastdic", Context.MODE_PRIVATE).getLong(SEEN_KEY, 0L) >
      /**
       * With no stored timestamp, the default of 0 makes the elapsed time huge, so the prompt
       * shows as soon as a field is missing.
       */
      DOT_PAUSE
}
