package unnamed;

import android.util.Base64;

/**
 * Base64 text to bytes for UrlDecoder.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}
