/*
 * Defines a destination's navigation arguments and converts them to and from a Bundle under the
 * keys channel, target, error and skip. toBundle writes all four fields, and fromBundle reads them
 * back. Only channel is required; the others fall back to null or false.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

data class AddLoginFragmentArgs(
        val channel: String,
        val target: String? = null,
        val error: String? = null,
        val skip: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channel", this.channel)
        // putString also stores a null target, so the key exists and fromBundle reads it back as
        // null.
        result.putString("target", this.target)
        result.putString("error", this.error)
        result.putBoolean("skip", this.skip)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLoginFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = AddLoginFragmentArgs::class.java.classLoader
            val __channel : String?
            if (bundle.containsKey("channel")) {
                __channel = bundle.getString("channel")
                // A present channel key holding null fails here, with a different message from a
                // missing key.
                requireNotNull(__channel) {
                    "Argument \"channel\" is marked as non-null but was passed a null value."
                }
            } else {
                throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
            }
            val __target : String?
            if (bundle.containsKey("target")) {
                __target = bundle.getString("target")
            } else {
                __target = null
            }
            val __error : String?
            if (bundle.containsKey("error")) {
                __error = bundle.getString("error")
            } else {
                __error = null
            }
            val __skip : Boolean
            // A missing skip key gives false, the same as the constructor default, so toBundle
            // followed by fromBundle restores all four fields.
            if (bundle.containsKey("skip")) {
                __skip = bundle.getBoolean("skip")
            } else {
                __skip = false
            }
            return AddLoginFragmentArgs(__channel, __target, __error, __skip)
        }
    }
}
