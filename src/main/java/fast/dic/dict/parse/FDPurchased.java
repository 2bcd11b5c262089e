package fast.dic.dict.parse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The plans bought on this device, kept per device id as the strings "true" and "false".
 * ValidateUserPurchase takes them from the user that the Parse server returns.
 */
public class FDPurchased {

    private final SharedPreferences prefs;
    private final String deviceId;

    public FDPurchased(Context context, String deviceId) {
        this.prefs = context.getSharedPreferences("FDPurchased", Context.MODE_PRIVATE);
        this.deviceId = deviceId;
    }

    public String IsPurchasedPlan1() {
        return prefs.getString("plan1_" + deviceId, "false");
    }

    public String IsPurchasedPlan2() {
        return prefs.getString("plan2_" + deviceId, "false");
    }

    public void PurchasedPlan1() {
        prefs.edit().putString("plan1_" + deviceId, "true").apply();
    }

    public void RemovePurchasedPlan1() {
        prefs.edit().putString("plan1_" + deviceId, "false").apply();
    }

    public void RemovePurchasedPlan2() {
        prefs.edit().putString("plan2_" + deviceId, "false").apply();
    }

    /**
     * Plan 1 is held while the user's hasPlan1 is set; plan 2 until its expiry date.
     */
    public void ValidateUserPurchase(FDParseUser user) {
        Date plan2ExpireDate = user.getHasPlan2ExpireDate();
        prefs.edit()
                .putString("plan1_" + deviceId, String.valueOf(user.getBoolean("hasPlan1")))
                .putString("plan2_" + deviceId, String.valueOf(plan2ExpireDate != null && plan2ExpireDate.after(new Date())))
                .apply();
    }
}
