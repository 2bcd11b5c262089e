/*
 * Defers a call on a stored AdRequest until get: kind 0 returns AdRequest.i applied to the request
 * and delegate, and any other kind returns AdRequest.g with the same arguments.
 */
package unnamed;

import io.bidmachine.AdRequest;

public final class AdRequestSupplier implements ValueProvider {
    public final int kind;
    public final AdRequest request;
    public final ValueProvider delegate;

    public AdRequestSupplier(AdRequest request, ValueProvider delegate, int kind) {
        this.kind = kind;
        this.request = request;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return AdRequest.i(this.request, this.delegate);
            default:
                return AdRequest.g(this.request, this.delegate);
        }
    }
}
