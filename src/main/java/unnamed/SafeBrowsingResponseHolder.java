/*
 * Holds a safe-browsing response in two public fields that are set independently, one of the
 * android.webkit type and one of the support-library boundary type.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

/**
 * Wraps either a framework or support-lib SafeBrowsingResponse object.
 */
public final class SafeBrowsingResponseHolder extends SafeBrowsingResponseBase {
    public SafeBrowsingResponse frameworkResponse;
    public SafeBrowsingResponseBoundaryInterface supportResponse;
}
