/*
 * Stand-in for im.delight.android AdvancedWebView, which no registry serves: a WebView that sends
 * the added HTTP headers with each page it loads and reports pages of hosts not permitted to the
 * listener instead of loading them.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private final Map<String, String> httpHeaders = new HashMap<>();
    private final List<String> permittedHostnames = new ArrayList<>();
    private Listener listener;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPermittedUrl(url))
                    return false;
                // With no listener set these callbacks throw a NullPointerException in this stub,
                // unlike the library, which checks for a null listener first.
                listener.onExternalPageRequest(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onPageError(errorCode, description, failingUrl);
            }
        });
    }

    /**
     * The activity is ignored in this stub, unlike the library, which keeps it for file uploads.
     * No download listener is set, so onDownloadRequested is never called here.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public void addHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public void addPermittedHostname(String hostname) {
        permittedHostnames.add(hostname);
    }

    /** With no hostname added every page is permitted; else the host or one of its subdomains. */
    public boolean isPermittedUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (permittedHostnames.isEmpty())
            return true;
        for (String permitted : permittedHostnames)
            if (host != null && (host.equals(permitted) || host.endsWith("." + permitted)))
                return true;
        return false;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url, httpHeaders);
    }
}
