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

import unnamed.DelegatedProperty;
import unnamed.HostFragment;
import unnamed.NavActions;
import unnamed.NavControllers;

public final class MoreNavigationAction implements Function0 {
    public final int action;
    public final HostFragment host;

    public MoreNavigationAction(HostFragment host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        HostFragment hostFragment = this.host;
        // Each branch casts host to a fixed fragment type, so the action code must match the
        // host's class or a ClassCastException is thrown.
        switch (i) {
            case 0:
                MoreFragment moreFragment = (MoreFragment) hostFragment;
                DelegatedProperty[] moreProperties = MoreFragment.$$delegatedProperties;
                FDTrack.INSTANCE.getClass();
                FDTrack.trackPaywallOpen("settings");
                NavActions.navigate(NavControllers.find(moreFragment), R.id.newPricingFragment, null, 6);
                return unit;
            case 1:
                MoreFragment accountFragment = (MoreFragment) hostFragment;
                DelegatedProperty[] accountProperties = MoreFragment.$$delegatedProperties;
                // ParseUser.getCurrentUser returns null when nobody is logged in, which routes to
                // the login/signup screen.
                NavActions.navigate(NavControllers.find(accountFragment), ParseUser.getCurrentUser() != null ? R.id.profileFragment : R.id.loginSignupFragment, null, 6);
                return unit;
            default:
                MoreInnerFragment innerFragment = (MoreInnerFragment) hostFragment;
                DelegatedProperty[] innerProperties = MoreInnerFragment.$$delegatedProperties;
                FDTrack.INSTANCE.getClass();
                FDTrack.trackPaywallOpen("settings");
                NavActions.navigate(NavControllers.find(innerFragment), R.id.newPricingFragment, null, 6);
                return unit;
        }
    }
}
