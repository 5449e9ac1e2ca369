package unnamed;

import android.content.Context;

import com.facebook.crypto.keychain.KeyChain;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Key chain of the private images and files: the cipher key is the SHA-256 digest of the secret
 * (the APP_ID string), so the import tasks that encrypt and the tasks that decrypt reach the same key
 * from the same secret. Every stream gets a fresh random nonce. The context is not needed for that.
 */
public final class CryptoKeyChain implements KeyChain {

    private final String secret;

    private final SecureRandom random = new SecureRandom();

    public CryptoKeyChain(Context context, String secret) {
        this.secret = secret;
    }

    @Override
    public byte[] getCipherKey() {
        try {
            return MessageDigest.getInstance("SHA-256").digest(secret.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] getNewIV() {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return iv;
    }
}
