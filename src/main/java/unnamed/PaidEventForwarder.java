/*
 * Relays ad paid events to the host. Each AdValue is wrapped, together with this forwarder, in a
 * PaidEventTask tagged 23 and posted, rather than handled inline.
 */
package unnamed;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventForwarder implements OnPaidEventListener {
    public final AdHost host;

    public PaidEventForwarder(AdHost host) {
        this.host = host;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        this.host.post(new PaidEventTask(23, this, adValue));
    }
}
