/*
 * Holds one list entry for an app (label, package name, icon, timestamp, tag and a mutable
 * selected flag) and gives the section heading it is grouped under.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class AppItem2 {

    public String label = "";
    public long timestamp;
    public String packageName = "";
    Drawable icon;
    private String tag = "";
    boolean selected;

    public AppItem2(long timestamp, String label, String packageName, Drawable icon, String tag) {
        this.timestamp = timestamp;
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.tag = tag;
    }

    /**
     * This shorter constructor leaves timestamp at 0 and tag at "".
     */
    public AppItem2(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    /**
     * The heading is the fixed label "Không chọn" itself, or else the label's first character in
     * upper case, so "maps" gives "M". An empty or null label throws inside the try and yields "".
     */
    public final TaggedValue getSection() {
        try {
            if (this.label.equals("Không chọn")) {
                return new TaggedValue(this, "Không chọn");
            } else {
                return new TaggedValue(this, this.label.substring(0, 1).toUpperCase());
            }
        } catch (Exception ex) {
            return new TaggedValue(this, "");
        }
    }

}
