/*
 * Listens for re-taps on the bottom navigation bar and for fragment results, steering the shared
 * navigation controller and the main activity's toolbar. Reselecting an item other than home pops
 * the back stack to that item. Reselecting home switches between the home and search screens,
 * depending on the first fragment listed under the nav host's child fragment manager. A result
 * refreshes the action bar and sets the toolbar title from the current entry's arguments or the
 * destination's label.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationBarView;

import fast.dic.dict.R;
import fast.dic.dict.activities.MainActivity;
import fast.dic.dict.fragments.HomeFragment;
import fast.dic.dict.fragments.SearchFragment;

public final class NavigationReselectListener implements NavigationBarView.OnItemReselectedListener, ResultListener {
    public final NavigationController navigationController;
    public final MainActivity activity;

    public NavigationReselectListener(NavigationController navigationController, MainActivity activity) {
        this.navigationController = navigationController;
        this.activity = activity;
    }

    @Override
    public void onNavigationItemReselected(MenuItem menuItem) {
        NavigationController controller = this.navigationController;
        NavigationState state = controller.state;
        MainActivity.Companion companion = MainActivity.Companion;
        menuItem.getClass();
        AppLogger.getInstance().log("----> setOnItemReselectedListener name is " + ((Object) menuItem.getTitle()));
        // Non-home items go straight to popTo with their own id and false.
        if (menuItem.getItemId() != R.id.homeFragment) {
            state.popTo(menuItem.getItemId(), false);
            return;
        }
        Fragment fragment = (NavHostFragment) this.activity.getSupportFragmentManager().E(R.id.nav_fragment);
        fragment.getClass();
        // get(0) throws IndexOutOfBoundsException on an empty list, and getClass() then rejects a
        // null first element.
        Object obj = fragment.getChildFragmentManager().c.f().get(0);
        obj.getClass();
        Fragment fragment2 = (Fragment) obj;
        // With search first, it pops back to home; with home first, it navigates to search; with
        // any other screen, it pops back to search.
        if (fragment2 instanceof SearchFragment) {
            state.popTo(menuItem.getItemId(), false);
        } else if (fragment2 instanceof HomeFragment) {
            NavigationExtensions.navigate(controller, R.id.searchFragment, null, 6);
        } else {
            state.popTo(R.id.searchFragment, false);
        }
    }

    @Override
    public void onResult(Bundle bundle, String str) {
        String str2;
        bundle.getClass();
        NavigationController navController = this.navigationController;
        NavigationState state = navController.state;
        NavigationEntry entry = state.currentEntry();
        ArgumentBundle arguments;
        // A missing entry, missing arguments or missing key all yield null here.
        String str3 = (entry == null || (arguments = entry.arguments()) == null) ? null : (String) arguments.get("toolbarTitle");
        NavigationDestination destination = state.currentDestination();
        CharSequence label;
        if (destination == null || (label = destination.label) == null || (str2 = label.toString()) == null) {
            str2 = null;
        }
        // A blank toolbarTitle counts as absent. For example, "  " keeps the destination label,
        // while "Words" replaces it.
        if (str3 != null) {
            if (StringChecks.isBlank(str3)) {
                str3 = null;
            }
            if (str3 != null) {
                str2 = str3;
            }
        }
        MainActivity mainActivity = this.activity;
        AppBar supportActionBar = mainActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.refresh();
        }
        // Receives null when neither the arguments nor the destination give a title.
        mainActivity.getBinding().toolbarTitle.setText(str2);
    }

    /**
     * Sets the same fields as the other constructor, with the arguments in the opposite order.
     */
    public NavigationReselectListener(MainActivity activity, NavigationController navigationController) {
        this.activity = activity;
        this.navigationController = navigationController;
    }
}
