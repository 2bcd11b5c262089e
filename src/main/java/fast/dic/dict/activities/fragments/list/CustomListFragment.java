/*
 * Keeps a WebView supplied by the caller and switches it between VISIBLE and GONE.
 * setParentNoWordWebView must be called before either toggle, since both use the field without a
 * null check.
 */
package fast.dic.dict.activities.fragments.list;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.ListFragment;

public class CustomListFragment extends ListFragment {

    private WebView parentNoWordWebView;

    private WebView getParentNoWordWebView() {
        return parentNoWordWebView;
    }

    public void setParentNoWordWebView(WebView parentNoWordWebView) {
        this.parentNoWordWebView = parentNoWordWebView;
    }

    public void ShowNoWordWebView() {
        getParentNoWordWebView().setVisibility(View.VISIBLE);
    }

    public void HideNoWordWebView() {
        getParentNoWordWebView().setVisibility(View.GONE);
    }
}
