/*
 * Subclass of the Parse SDK session object, registered under the "_Session" class name. It gives
 * typed getters and setters for the device model, OS, OS version, device name and cbSessionId
 * fields kept on the session record.
 */
package fast.dic.dict.parse;

import com.parse.ParseClassName;
import com.parse.ParseSession;

@ParseClassName("_Session")
public class FDParseSession extends ParseSession {

    /**
     * The Parse SDK needs a public no-argument constructor so it can create instances of a
     * registered subclass.
     */
    public FDParseSession() {
    }
    public String getDeviceModel() {
        return getString("deviceModel");
    }
    public String getDeviceOS() {
        return getString("deviceOS");
    }
    public String getDeviceOSVersion() {
        return getString("deviceOSVersion");
    }
    public String getDeviceName() {
        return getString("deviceName");
    }
    public String getcbSessionId() {
        return getString("cbSessionId");
    }
    /**
     * Setters only stage values locally through put, so nothing reaches the server until the
     * session object is saved.
     */
    public void setDeviceModel(String deviceModel) { put("deviceModel", deviceModel); }
    public void setDeviceOS(String deviceOS) { put("deviceOS", deviceOS); }
    public void setDeviceOSVersion(String deviceOSVersion) { put("deviceOSVersion", deviceOSVersion); }
    public void setDeviceName(String deviceName) { put("deviceName", deviceName); }
    public void setcbSessionId(String cbSessionId) { put("cbSessionId",cbSessionId); }
}
