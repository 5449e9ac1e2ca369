package unnamed;

/**
 * Decodes strings that were encrypted with a fixed key.
 */
public final class UrlDecoder {
    private static final String PASS = "http://mobile.vendor.example/";

    /**
     * Decrypts the provided string and returns the original value or
     * {@code null} on failure.
     */
    public static String decryptString(String input) {
        String decode = null;
        try {
            if (!"".equals(input)) {
                byte[] data = Base64Util.decode(input);
                byte[] key = PASS.getBytes();
                if (key != null) {
                    byte[] standard = ByteCipher.decrypt(data, key);
                    decode = new String(standard);
                }
            }
        } catch (Exception e) {
        }
        return decode;
    }
}
