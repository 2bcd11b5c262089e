/*
 * Runs a deferred toolbar action chosen by type: 0 collapses the expanded action view, and any
 * other value invalidates the menu so it is rebuilt.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {

    public final Toolbar toolbar;
    public final int type;

    public ToolbarRunnable(Toolbar toolbar, int type) {
        super();
        this.type = type;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        // Any type other than 0 takes the default branch.
        switch (type) {
            case 0:
                toolbar.collapseActionView();
                break;
            default:
                toolbar.invalidateMenu();
                break;
        }
    }

}
