package unnamed;

/**
 * The at-rest cipher of the safebox (notes, messages, contacts, video headers), keyed by the APP_ID bytes
 * that its callers pass (AppIdReader.readAppId). Each direction undoes the other and keeps the length:
 * text is shifted character by character within the characters that a database stores as they are (no
 * NUL, no surrogate halves), bytes are shifted byte by byte.
 */
public final class Cipher2 {
    private static final int SURROGATES = 0xE000 - 0xD800;
    private static final int CHARS = 0x10000 - 1 - SURROGATES;

    public static String encrypt(byte[] key, String text) {
        return shift(key, text, 1);
    }

    public static String decrypt(byte[] key, String text) {
        return shift(key, text, -1);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return shift(data, key, 1);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return shift(data, key, -1);
    }

    private static String shift(byte[] key, String text, int direction) {
        if (text == null || key == null || key.length == 0) {
            return text;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int c = chars[i];
            if (c == 0 || Character.isSurrogate(chars[i])) {
                continue;
            }
            int index = (c < 0xD800 ? c : c - SURROGATES) - 1;
            index = Math.floorMod(index + direction * (key[i % key.length] & 0xFF), CHARS) + 1;
            chars[i] = (char) (index < 0xD800 ? index : index + SURROGATES);
        }
        return new String(chars);
    }

    private static byte[] shift(byte[] data, byte[] key, int direction) {
        if (data == null || key == null || key.length == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] + direction * key[i % key.length]);
        }
        return out;
    }
}
