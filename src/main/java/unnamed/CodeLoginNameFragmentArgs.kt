/*
 * Navigation arguments for a code-login name screen, moved to and from an Android Bundle under
 * fixed string keys. toBundle writes all five values, and fromBundle checks and rebuilds them, so
 * a bundle made by toBundle reads back to an equal object.
 */
package unnamed

import android.os.Bundle

public data class CodeLoginNameFragmentArgs(
    public val target: String,
    public val channel: String,
    public val signupPass: String,
    public val addPass: String? = null,
    public val choose: Boolean = false
) : NavigationArgs {

    public fun toBundle(): Bundle {
        val result = Bundle()
        // Keys here must match those read in fromBundle exactly. A renamed key would make the
        // required arguments fail there.
        result.putString("target", this.target)
        result.putString("channel", this.channel)
        result.putString("signupPass", this.signupPass)
        // A null addPass is still stored under its key, and fromBundle reads it back as null.
        result.putString("addPass", this.addPass)
        result.putBoolean("choose", this.choose)
        return result
    }

    public companion object {
        @JvmStatic
        @Suppress(
                "UNNECESSARY_SAFE_CALL",
                "UNNECESSARY_NOT_NULL_ASSERTION")
        public fun fromBundle(bundle: Bundle): CodeLoginNameFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(CodeLoginNameFragmentArgs::class.java.classLoader)
            val target: String?
            if (bundle.containsKey("target")) {
                target = bundle.getString("target")
                if (target == null) {
                    throw IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")
            }
            val channel: String?
            if (bundle.containsKey("channel")) {
                channel = bundle.getString("channel")
                if (channel == null) {
                    throw IllegalArgumentException("Argument \"channel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            }
            val signupPass: String?
            if (bundle.containsKey("signupPass")) {
                signupPass = bundle.getString("signupPass")
                if (signupPass == null) {
                    throw IllegalArgumentException("Argument \"signupPass\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signupPass\" is missing and does not have an android:defaultValue")
            }
            return CodeLoginNameFragmentArgs(
                    target = target,
                    channel = channel,
                    signupPass = signupPass,
                    addPass = if (bundle.containsKey("addPass")) bundle.getString("addPass") else null,
                    choose = if (bundle.containsKey("choose")) bundle.getBoolean("choose") else false)
        }
    }
}
