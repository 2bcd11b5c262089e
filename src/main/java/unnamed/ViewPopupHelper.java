/*
 * Routes popup handling to one of three host view kinds, chosen by sh. Value 0 means an action
 * menu item view and 1 an overflow holder. getPopup and performAction treat every other value as
 * an ActivityChooserView. maybeShowPopup handles only 1 and 2 itself and leaves 0 and any other
 * value to the base class.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;

public final class ViewPopupHelper extends PopupHelperBase {
    public final View view;
    public final int sh;

    @Override
    public ListPopup getPopup() {
        final int n = this.sh;
        MenuPopup popup = null;
        switch (n) {
            case 0: {
                // The popup comes through the item data's presenter callback, and a null at either
                // step yields null.
                final ItemData itemData = ((ActionMenuItemView) view).g;
                if (itemData != null) {
                    MenuCallback callback = ((ItemDataImpl) itemData).presenter.v;
                    if (callback != null) {
                        popup = callback.getPopup();
                    }
                }
                return popup;
            }
            case 1: {
                MenuCallback callback = ((OverflowHolder) view).model.u;
                if (callback != null) {
                    return callback.getPopup();
                }
                return null;
            }
            default: {
                // Every sh other than 0 or 1 casts the view to ActivityChooserView.
                return ((ActivityChooserView) view).getListPopupWindow();
            }
        }
    }

    @Override
    public boolean maybeShowPopup() {
        int n = this.sh;
        switch (n) {
            // The default label is listed first but still only catches values not matched by case
            // 1 or 2.
            default:
                return super.maybeShowPopup();
            case 1:
                androidx.appcompat.widget.b model = ((OverflowHolder) view).model;
                // When model.w is already set, this returns false without calling b().
                if (model.w != null) {
                    return false;
                }

                model.b();
                return true;
            case 2:
                ((ActivityChooserView) view).a();
                return true;
        }
    }

    @Override
    public boolean performAction() {
        final int n = this.sh;
        switch (n) {
            case 0:
                final ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                final ItemInvoker invoker = actionMenuItemView.e;
                boolean shown = false;
                // Returns true only if the invoker accepts the item and the popup then reports
                // itself as showing.
                if (invoker != null && invoker.invoke(actionMenuItemView.b)) {
                    final ListPopup popup = this.getPopup();
                    if (popup != null && popup.isShowing()) {
                        shown = true;
                    }
                }
                return shown;
            case 1:
                androidx.appcompat.widget.b model = ((OverflowHolder) view).model;
                model.d();
                return true;
            default:
                ActivityChooserView chooserView = (ActivityChooserView) view;
                // Succeeds when b() returns true or the l flag is false; otherwise it logs and
                // returns false.
                if (chooserView.b() || !chooserView.l) {
                    return true;
                }

                CoroutineLog.log("No data model. Did you call #setDataModel?");
                return false;
        }
    }

    /**
     * The stored view is hostView, while the second view argument goes only to the superclass.
     */
    public ViewPopupHelper(View hostView, final View view, int sh) {
        super(view);
        this.sh = sh;
        this.view = hostView;
    }

    /**
     * The single-view form always uses case 0 with the same view for both.
     */
    public ViewPopupHelper(final ActionMenuItemView view) {
        super(view);
        this.sh = 0;
        this.view = view;
    }
}
