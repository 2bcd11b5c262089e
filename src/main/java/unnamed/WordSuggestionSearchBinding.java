/*
 * Data-binding class for the word-suggestion search layout. The constructor maps the layout's
 * views into ten indexed slots, hands them to the base class and marks everything dirty.
 * setAdapter stores the adapter, sets dirty bit 1 and asks for a rebind. executeBindings later
 * pushes the adapter into the recycler view if bit 1 or the full-invalidation bit 2 was set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fast.dic.dict.R;
import fast.dic.dict.adapters.WordSuggestionAdapter;
import fast.dic.dict.views.CustomProgressbar;
import fast.dic.dict.views.SearchBarView;

public class WordSuggestionSearchBinding extends ViewDataBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 2–9 of the bindings array; slots 0 (root) and 1 (recycler view)
        // have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_header, 2);
        sViewsWithIds.put(R.id.search_top_bar, 3);
        sViewsWithIds.put(R.id.search_bar_view, 4);
        sViewsWithIds.put(R.id.search_top_bar_line, 5);
        sViewsWithIds.put(R.id.placeholder_no_result, 6);
        sViewsWithIds.put(R.id.placeholder_label, 7);
        sViewsWithIds.put(R.id.placeholder_label_en, 8);
        sViewsWithIds.put(R.id.loading_spinner, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public WordSuggestionSearchBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 10 is the slot count, one more than the highest index 9 used below.
        this(bindingComponent, root, BaseBinding.mapBindings(root, 10, sIncludes, sViewsWithIds));
    }

    private WordSuggestionSearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                // customProgressbar
                , (CustomProgressbar) bindings[9]
                // placeholderLabel
                , (TextView) bindings[7]
                // placeholderLabelEn
                , (TextView) bindings[8]
                // placeholderNoResult
                , (ConstraintLayout) bindings[6]
                // recyclerView
                , (RecyclerView) bindings[1]
                // searchBarView
                , (SearchBarView) bindings[4]
                // searchHeader
                , bindings[2] != null ? ViewBindings.bind((View) bindings[2]) : null
                // searchTopBar
                , (LinearLayout) bindings[3]
                // searchTopBarLine
                , (View) bindings[5]);
        // This temporary all-bits value is replaced by 2 when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 means "rebind everything"; it also replaces any pending bit 1, since a full
            // rebind covers it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setAdapter that runs after this
            // point sets a fresh bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WordSuggestionAdapter adapter = this.mAdapter;
        // Mask 3 tests both bits: after setAdapter the flags are 1 and 1 & 3 = 1; after
        // invalidateAll they are 2 and 2 & 3 = 2. Either case reapplies the adapter, even when it
        // is null.
        if ((dirtyFlags & 3) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void setAdapter(final WordSuggestionAdapter adapter) {
        // The field is written before the dirty bit, so a pass that sees bit 1 reads this adapter
        // or a newer one.
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
