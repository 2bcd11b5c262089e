/*
 * Typed accessors over fields of the Parse "_Session" class; each property reads and writes the
 * key of the same name.
 */
package fast.dic.dict.services.parse

import com.parse.ParseClassName
import com.parse.ParseSession

@ParseClassName("_Session")
class FDParseSession : ParseSession() {
  var deviceOS: String?
    get() = getString("deviceOS")
    set(value) {
      // Setters need a non-null value; assigning null throws NullPointerException.
      put("deviceOS", value!!)
    }

  var deviceName: String?
    get() = getString("deviceName")
    set(value) {
      put("deviceName", value!!)
    }

  var deviceModel: String?
    get() = getString("deviceModel")
    set(value) {
      put("deviceModel", value!!)
    }

  var deviceOSVersion: String?
    get() = getString("deviceOSVersion")
    set(value) {
      put("deviceOSVersion", value!!)
    }

  var appVersion: String?
    get() = getString("appVersion")
    set(value) {
      put("appVersion", value!!)
    }

  companion object {
    /**
     * Yields "6.0.4 (457) google", since removing "flavor" leaves "google".
     */
    fun getVersionLabel(): String = "6.0.4 (457) " + "googleflavor".removeSuffix("flavor")
  }
}
