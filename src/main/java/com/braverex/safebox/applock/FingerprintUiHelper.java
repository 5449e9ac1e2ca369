/*
 * Wraps the platform fingerprint API (API 23) and reports each touch result to a
 * FingerprintCallback. startListening first builds an AES/CBC/PKCS7 encrypt cipher from an
 * AndroidKeyStore key that needs user authentication. It then checks for hardware, enrolled
 * fingers and a secure lock screen, and only then calls authenticate with a fresh
 * CancellationSignal; stopListening cancels that signal. A match calls onFingerprintSucceeded and
 * a non-match calls onFingerprintFailed, while error and help messages are ignored.
 */
package com.braverex.safebox.applock;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import unnamed.FingerprintCallback;

@TargetApi(23)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    private static final long ERROR_TIMEOUT_MILLIS = 100;
    private static final long SUCCESS_DELAY_MILLIS = 100;

    private final FingerprintManager mFingerprintManager;
    private Context mContext;
    private final FingerprintCallback mCallback;
    private CancellationSignal mCancellationSignal;

    /**
     * Set true by stopListening and false by startListening, recording whether the latest
     * cancellation came from this class.
     */
    private boolean mSelfCancelled;

    /**
     * Every initCipher call generates a key under this alias before loading it back by the same
     * alias.
     */
    private static final String KEY_NAME = "my_key";
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;

    private Cipher mCipher;
    public FingerprintUiHelper(Context context, FingerprintManager fingerprintManager,
            FingerprintCallback callback) {
        mFingerprintManager = fingerprintManager;
        mContext = context;
        mCallback = callback;
    }

    /**
     * The cipher is built before the availability check, so a key is generated even when
     * fingerprint auth turns out to be unavailable. On either failure it returns without any
     * callback to mCallback.
     */
    public void startListening() {
        if (!initCipher()) {
            return;
        }
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(mCipher);
        if (!isFingerprintAuthAvailable()) {
            return;
        }

        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        // A null handler lets the framework deliver the callbacks on the main thread.
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this,
                null);
    }

    /**
     * Nulls the signal after cancelling, so a second call, or a call before any start, does
     * nothing.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationFailed() {
        mCallback.onFingerprintFailed();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        mCallback.onFingerprintSucceeded();
    }

    /**
     * All three must hold, and the key's user-authentication requirement needs a secure lock
     * screen (PIN, pattern or password).
     */
    public boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints() &&
                ((KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    /**
     * Returns true only if the key is created, loaded and used to init the cipher. Checked
     * keystore or cipher errors give false, and any RuntimeException, including the one createKey
     * wraps provider errors in, also leaves the result false.
     */
    private boolean initCipher(){

        boolean mCipherInitialized = false;
        try {
            if (mKeyStore == null) {
                mKeyStore = KeyStore.getInstance("AndroidKeyStore");
            }

            // Create the key
                createKey();

            // AndroidKeyStore must be loaded with a null parameter before getKey can read entries.
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                                                 KeyProperties.BLOCK_MODE_CBC + "/" +
                                                 KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // Init in encrypt mode succeeds before authentication; the CryptoObject built from
            // this cipher is then handed to authenticate, which unlocks the key.
            mCipher.init(Cipher.ENCRYPT_MODE, key);
            mCipherInitialized = true;
        } catch (NoSuchPaddingException | KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            mCipherInitialized = false;
        } catch (RuntimeException e) {

        }
        return mCipherInitialized;
    }
    /**
     * The key can only be used after user authentication. Provider and parameter exceptions are
     * rethrown as RuntimeException, which initCipher catches.
     */
    public void createKey() {
        try {
            mKeyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        mKeyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT |
                                KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
        mKeyGenerator.generateKey();
        } catch (NoSuchProviderException
                | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }
}
