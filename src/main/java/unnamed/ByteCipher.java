package unnamed;

/**
 * UrlDecoder's keyed byte cipher: the app's keyed byte shift (Cipher2), undone with the key.
 */
public final class ByteCipher {
    private ByteCipher() {
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return Cipher2.decrypt(data, key);
    }
}
