/*
 * Builds the list of plans the current user has active, each paired with its display text, and
 * installs a new TransactionHistoryAdapter on the fragment's recycler view. invoke runs as a
 * no-argument callback. It returns early while the fragment has no context, reads the signed-in
 * user from Parse, and passes the adapter the plan list given to the constructor, the freshly
 * built list, a currency string and the update flag.
 */
package unnamed;

import android.content.Context;

import com.parse.ParseUser;

import fast.dic.dict.R;
import fast.dic.dict.fragments.TransactionHistoryFragment;
import fast.dic.dict.services.parse.FDParseUser;
import fast.dic.dict.utils.FDPlan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanListUpdate implements Function0 {
    public final List $userActivePlans;

    public PlanListUpdate(TransactionHistoryFragment transactionHistoryFragment,
                          List list, boolean z) {
        this.fragment = transactionHistoryFragment;
        this.$userActivePlans = list;
        this.$updateList = z;
    }

    public final TransactionHistoryFragment fragment;
    public final boolean $updateList;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.fragment.getContext();
        Unit unit = Unit.INSTANCE;
        // Without a context the callback cannot resolve strings, so it does nothing and still
        // returns Unit.
        if (context == null) {
            return unit;
        }
        FDParseUser user = null;
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Any other user type, or no signed-in user, leaves user null and yields the shared empty
        // list.
        if (currentUser instanceof FDParseUser) {
            user = (FDParseUser) currentUser;
        }
        List plans;
        if (user == null) {
            plans = EmptyListHolder.EMPTY;
        } else {
            // Active plans of the current user with their display text
            ArrayList list = new ArrayList();
            // The order of these checks fixes the row order: AI first, then PRO, then NO_ADS. AI
            // and PRO are added only when their expiry date is also present, so a plan flagged in
            // view with a null date is skipped.
            if (user.hasPlan3InView()) {
                Date plan3ExpireDate = user.getHasPlan3ExpireDate();
                if (plan3ExpireDate != null) {
                    list.add(new Pair(FDPlan.AI, context.getString(R.string.ai_plan_active_until,
                            FDPlan.FDPlanCompanion.formatDate(context, plan3ExpireDate))));
                }
            }
            if (user.hasPlan2InView()) {
                Date plan2ExpireDate = user.getHasPlan2ExpireDate();
                if (plan2ExpireDate != null) {
                    list.add(new Pair(FDPlan.PRO, context.getString(R.string.pro_plan_active_until,
                            FDPlan.FDPlanCompanion.formatDate(context, plan2ExpireDate))));
                }
            }
            if (user.hasPlan1InView()) {
                list.add(new Pair(FDPlan.NO_ADS, context.getString(R.string.ads_are_removed)));
            }
            plans = list;
        }
        TransactionHistoryBinding binding = TransactionHistoryFragment.getBinding(
                this.fragment);
        if (binding == null) {
            throw new UninitializedPropertyAccessException(
                    "lateinit property binding has not been initialized");
        }
        // Each call creates a new adapter and replaces the old one, so the view shows exactly the
        // lists passed here.
        binding.recyclerView.setAdapter(new TransactionHistoryAdapter(this.$userActivePlans,
                plans, this.fragment.getString(R.string.currency),
                this.$updateList));
        return unit;
    }
}
