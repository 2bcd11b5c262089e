/*
 * Carries the arguments for a code-login screen and converts them to and from an Android Bundle,
 * using keys that match the property names. toBundle writes all six values. fromBundle requires
 * target, channel and purpose, and for missing optional keys it falls back to the constructor
 * defaults: addPass null, resendAfter 180, skip false.
 */
package unnamed

import android.os.Bundle

data class CodeLoginArgs(
    val target: String,
    val channel: String,
    val purpose: String,
    val addPass: String? = null,
    val resendAfter: Int = 180,
    val skip: Boolean = false,
) : NavigationArgs {
    fun toBundle() = Bundle().apply {
        putString("target", target)
        putString("channel", channel)
        putString("purpose", purpose)
        // addPass is written even when it is null, so the key is present afterwards and fromBundle
        // reads back null.
        putString("addPass", addPass)
        putInt("resendAfter", resendAfter)
        putBoolean("skip", skip)
    }

    /**
     * Replaces the data-class default text, and the printed name is CodeLoginFragmentArgs.
     */
    override fun toString(): String =
        "CodeLoginFragmentArgs(target=$target, channel=$channel, purpose=$purpose, addPass=$addPass, resendAfter=$resendAfter, skip=$skip)"


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeLoginArgs {
            // The class loader is set before any get call, so stored values are read with this
            // class's loader.
            bundle.classLoader = CodeLoginArgs::class.java.classLoader
            val target: String
            // A required key must be present and non-null. A missing key and a null value throw
            // IllegalArgumentException with different messages.
            if (bundle.containsKey("target")) {
                target = bundle.getString("target")
                    ?: throw kotlin.IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value.")
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue")
            }
            val channel: String
            if (bundle.containsKey("channel")) {
                channel = bundle.getString("channel")
                    ?: throw kotlin.IllegalArgumentException("Argument \"channel\" is marked as non-null but was passed a null value.")
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            }
            val purpose: String
            if (bundle.containsKey("purpose")) {
                purpose = bundle.getString("purpose")
                    ?: throw kotlin.IllegalArgumentException("Argument \"purpose\" is marked as non-null but was passed a null value.")
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"purpose\" is missing and does not have an android:defaultValue")
            }
            val addPass: String?
            if (bundle.containsKey("addPass")) {
                // A present key holding null gives null, the same result as a missing key.
                addPass = bundle.getString("addPass")
            } else {
                addPass = null
            }
            val resendAfter: Int
            if (bundle.containsKey("resendAfter")) {
                // getInt returns 0 if the stored value is not an Int, so a mistyped value becomes
                // 0 rather than 180.
                resendAfter = bundle.getInt("resendAfter")
            } else {
                // This default must match the constructor default of 180, or the two paths would
                // disagree.
                resendAfter = 180
            }
            val skip: Boolean
            if (bundle.containsKey("skip")) {
                skip = bundle.getBoolean("skip")
            } else {
                skip = false
            }
            // The arguments are positional, so their order must match the constructor parameters.
            return CodeLoginArgs(target, channel, purpose, addPass, resendAfter, skip)
        }
    }

}
