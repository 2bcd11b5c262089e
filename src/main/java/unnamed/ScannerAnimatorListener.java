/*
 * Animator listener that passes each frame of a scanner view animation to one of two static update
 * handlers on FDScannerView.
 */
package unnamed;

import android.animation.ValueAnimator;

import fast.dic.dict.camera.FDScannerView;

public final class ScannerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final FDScannerView scanner;

    public ScannerAnimatorListener(FDScannerView scannerView, int mode) {
        this.mode = mode;
        this.scanner = scannerView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = this.mode;
        FDScannerView scannerView = this.scanner;
        // Mode 0 drives the alpha update; any other mode, not only 1, drives the scan-line update.
        switch (i) {
            case 0:
                FDScannerView.onAlphaAnimationUpdate(scannerView, animation);
                return;
            default:
                FDScannerView.onScanLineAnimationUpdate(scannerView, animation);
                return;
        }
    }
}
