/*
 * Data holder for one app row: its names, uid, icon, connection list and whether the user selected
 * it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppEntry {
    public String label, appName, packageName;
    public int uid;
    public Drawable icon;
    public ArrayList<CountryItem> connections;
    Boolean selected = false;
}
