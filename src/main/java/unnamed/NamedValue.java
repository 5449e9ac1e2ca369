/*
 * Holder for one public, mutable String field, set by the constructor.
 */
package unnamed;

public final class NamedValue {
    public String text;

    public NamedValue(String str) {
        this.text = str;
    }
}
