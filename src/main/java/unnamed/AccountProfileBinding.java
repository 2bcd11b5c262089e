/*
 * View binding for the account profile layout. It maps 19 view slots from the inflated tree, five
 * of which are included card-row layouts held as child bindings. executeBindings sets no values
 * itself. Its work is tracking a dirty flag under a lock and forwarding execute, pending and
 * invalidate calls to the five row bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import fast.dic.dict.R;
import fast.dic.dict.views.CustomProgressbar;
import fast.dic.dict.views.FDReadingRow;

public class AccountProfileBinding extends BaseBinding {

    /**
     * Describes the layouts included inside slot 1: five item_fd_card_row includes that land in
     * slots 2 through 6.
     */
    @Nullable
    private static final LayoutIncludes sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ScrollView mboundView0;

    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bit set of pending rebinds, read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        // 19 is the slot count, covering indexes 0 to 18. It matches the highest slot put into
        // sViewsWithIds and the count passed to mapBindings.
        LayoutIncludes includedLayouts = new LayoutIncludes(19);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_fd_card_row", "item_fd_card_row", "item_fd_card_row", "item_fd_card_row", "item_fd_card_row"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.item_fd_card_row, R.layout.item_fd_card_row, R.layout.item_fd_card_row, R.layout.item_fd_card_row, R.layout.item_fd_card_row});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views with ids but no binding logic go to slots 7 to 18. The private constructor casts
        // each slot to its view type, so a slot number here must match the cast there.
        sparseIntArray.put(R.id.profile_layout_view, 7);
        sViewsWithIds.put(R.id.profile_gradient, 8);
        sViewsWithIds.put(R.id.profile_header, 9);
        sViewsWithIds.put(R.id.user_full_name_label, 10);
        sViewsWithIds.put(R.id.user_email_label, 11);
        sViewsWithIds.put(R.id.plan_chip, 12);
        sViewsWithIds.put(R.id.plan_icon, 13);
        sViewsWithIds.put(R.id.remaining_date_label, 14);
        sViewsWithIds.put(R.id.email_not_activated_label, 15);
        sViewsWithIds.put(R.id.active_email_button_or_subscriptions, 16);
        sViewsWithIds.put(R.id.delete_account_row, 17);
        sViewsWithIds.put(R.id.loading_spinner, 18);
    }

    public AccountProfileBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an Object[] of 19 views from the hierarchy using the include and id
        // tables above, and the private constructor then unpacks that array.
        this(bindingComponent, view, DataBindingSupport.mapBindings(view, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child rows run. An invalidation arriving
            // after this point sets the flag again instead of being lost.
            this.mDirtyFlags = 0L;
        }
        this.addLoginRow.executePendingBindings();
        this.updateUserProfileRow.executePendingBindings();
        this.historyPurchasedRow.executePendingBindings();
        this.changePasswordRow.executePendingBindings();
        this.logoutRow.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock, while child rows are asked outside it; any
            // single pending row is enough to return true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.addLoginRow.hasPendingBindings() || this.updateUserProfileRow.hasPendingBindings() || this.historyPurchasedRow.hasPendingBindings() || this.changePasswordRow.hasPendingBindings() || this.logoutRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is bit 5 alone, and it replaces rather than ORs any earlier flags. Every row is
            // then invalidated and a rebind is requested.
            this.mDirtyFlags = 32L;
        }
        this.addLoginRow.invalidateAll();
        this.updateUserProfileRow.invalidateAll();
        this.historyPurchasedRow.invalidateAll();
        this.changePasswordRow.invalidateAll();
        this.logoutRow.invalidateAll();
        requestRebind();
    }

    private AccountProfileBinding(BindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 5, (MaterialButton) views[16], (FdCardRowBinding) views[2], (FdCardRowBinding) views[5], (TextView) views[17], (TextView) views[15], (FdCardRowBinding) views[4], (CustomProgressbar) views[18], (FdCardRowBinding) views[6], (FDReadingRow) views[12], (ImageView) views[13], (View) views[8], (LinearLayout) views[9], (RelativeLayout) views[7], (TextView) views[14], (FdCardRowBinding) views[3], (TextView) views[11], (TextView) views[10]);
        // Starting at -1 and calling invalidateAll at the end leaves the flags at 32 once
        // construction finishes.
        this.mDirtyFlags = -1L;
        // The row bindings are registered before the final invalidateAll, which calls into each of
        // them.
        setContainedBinding(this.addLoginRow);
        setContainedBinding(this.changePasswordRow);
        setContainedBinding(this.historyPurchasedRow);
        setContainedBinding(this.logoutRow);
        ScrollView scrollView = (ScrollView) views[0];
        this.mboundView0 = scrollView;
        // Tags on slots 0 and 1 are cleared, and setRootTag is then applied to the root view.
        scrollView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) views[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        setContainedBinding(this.updateUserProfileRow);
        setRootTag(view);
        invalidateAll();
    }
}
