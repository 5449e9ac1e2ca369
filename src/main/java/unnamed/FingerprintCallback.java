package unnamed;

/**
 * What FingerprintUiHelper reports to the lock screen that started it.
 */
public interface FingerprintCallback {
    void onFingerprintSucceeded();

    void onFingerprintFailed();
}
