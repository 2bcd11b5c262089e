/*
 * Finds the first ADD_LOGIN row in the More screen adapter's current list and asks the adapter to
 * rebind only that position.
 */
package fast.dic.dict.fragments;

import fast.dic.dict.adapters.MoreRowEnum;

import java.util.Iterator;
import java.util.List;

import unnamed.MoreRow;

public final class NotifyLoginRowChangedRunnable implements Runnable {
    public final MoreFragment fragment;

    public NotifyLoginRowChangedRunnable(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        List<Object> currentList = fragment.getMoreAdapter().getCurrentList();
        Iterator<Object> iterator = currentList.iterator();
        // Linear scan for the row's index; if no row matches, i becomes -1 and nothing is
        // notified. For rows [A, ADD_LOGIN, B] the loop stops with i = 1.
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            } else if (((MoreRow) iterator.next()).getType() == MoreRowEnum.ADD_LOGIN) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            // notifyItemChanged rebinds just this row instead of refreshing the whole list.
            fragment.getMoreAdapter().notifyItemChanged(i);
        }
    }
}
