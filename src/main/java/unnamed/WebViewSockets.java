/*
 * Static wrappers: one clears a WebView's render-process client, and the other turns on TLS
 * session tickets for an SSLSocket.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.webkit.WebView;

import javax.net.ssl.SSLSocket;

public abstract class WebViewSockets {

    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }

    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
