/*
 * Navigation callback for the More screens, where the action code chooses the behavior. Code 0
 * logs a paywall open from settings and opens the pricing screen from a MoreFragment. Code 1 opens
 * the profile screen when a Parse user is signed in, and the login/signup screen otherwise. Any
 * other code takes the pricing path from a MoreInnerFragment.
 */
package fast.dic.dict.fragments;

import com.parse.ParseUser;

import fast.dic.dict.R;
import fast.dic.dict.analytics.FDTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.HostFragment;
import unnamed.NavActions;
import unnamed.NavControllers;

public final class MoreNavigationAction implements Function0 {
    public final int action;
    public final HostFragment host;

    public MoreNavigationAction(HostFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Each branch casts host to a fixed fragment type, so the action code must match the
        // host's class or a ClassCastException is thrown.
        switch (action) {
            case 0:
                MoreFragment moreFragment = (MoreFragment) host;
                FDTrack.trackPaywallOpen("settings");
                NavActions.navigate(NavControllers.find(moreFragment), R.id.newPricingFragment, null, 6);
                return Unit.INSTANCE;
            case 1:
                MoreFragment accountFragment = (MoreFragment) host;
                // ParseUser.getCurrentUser returns null when nobody is logged in, which routes to
                // the login/signup screen.
                NavActions.navigate(NavControllers.find(accountFragment), ParseUser.getCurrentUser() != null ? R.id.profileFragment : R.id.loginSignupFragment, null, 6);
                return Unit.INSTANCE;
            default:
                MoreInnerFragment innerFragment = (MoreInnerFragment) host;
                FDTrack.trackPaywallOpen("settings");
                NavActions.navigate(NavControllers.find(innerFragment), R.id.newPricingFragment, null, 6);
                return Unit.INSTANCE;
        }
    }
}
