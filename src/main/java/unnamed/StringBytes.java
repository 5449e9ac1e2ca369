/*
 * Turns a string into bytes in a named charset, passing null through; an unknown charset name
 * raises IllegalStateException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class StringBytes {
    public static byte[] toBytes(String data, String charset) {
        try {
            return data == null ? null : data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(charset + ": " + e);
        }
    }
}
