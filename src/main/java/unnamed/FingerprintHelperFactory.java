/*
 * Holds one fingerprint manager and builds a new fingerprint UI helper around it for each context
 * and callback passed in, so callers need not fetch the manager themselves.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.braverex.safebox.applock.FingerprintUiHelper;

public final class FingerprintHelperFactory {
    private final FingerprintManager fingerprintManager;

    public FingerprintHelperFactory(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    public final FingerprintUiHelper createUiHelper(Context context, FingerprintCallback callback) {
        return new FingerprintUiHelper(context, this.fingerprintManager, callback);
    }
}
