package unnamed;

import android.os.Handler;

/**
 * Keeps the fragment; it declares no handleMessage, so only posted runnables do anything.
 */
final class PrivacyHandler extends Handler {
    final PrivacyFragment fragment;

    PrivacyHandler(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
