/*
 * Holds two strings; only value can be read from outside this class.
 */
package unnamed;

public final class StringPair {
    private String key;
    public String value;

    public StringPair(String key, String value) {
        StringPair.this.key = key;
        StringPair.this.value = value;
    }
}
