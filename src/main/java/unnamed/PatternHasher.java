/*
 * Turns a pattern into one byte per cell holding row*3+column, so cells (0,0), (1,1) and (2,2)
 * become 0, 4 and 8. encodePattern returns those bytes as Base64. hashPattern returns the Base64
 * of their SHA-1 digest, which is always 28 characters for the 20-byte output. Both use NO_WRAP,
 * so the result contains no line breaks.
 */
package unnamed;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class PatternHasher {
    private static byte[] toByteArray(List<PatternCell> pattern) {
        int size = pattern.size();
        byte[] res = new byte[size];
        for (int i = 0; i < size; i++) {
            PatternCell cell = pattern.get(i);
            res[i] = (byte) (cell.row * 3 + cell.column);
        }
        return res;
    }

    public static String encodePattern(List<PatternCell> pattern) {
        return Base64.encodeToString(toByteArray(pattern), Base64.NO_WRAP);
    }

    private static byte[] sha1(byte[] input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            return digest.digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String hashPattern(List<PatternCell> pattern) {
        byte[] hash = sha1(toByteArray(pattern));
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }
}
