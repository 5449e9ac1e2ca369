package unnamed;

import android.content.Context;

/**
 * Settings shared by the accessibility service, the SMS receiver and the anti-spam screens, kept in
 * the same default preferences as AppPrefs. The accessibility service records the package of the
 * window in front under KEY_CURRENT_ACCESSIBILITY_PACKAGE.
 */
public final class AccessibilityPreferences extends BasePreferences {
    private static AccessibilityPreferences instance;

    private AccessibilityPreferences(Context context) {
        super(context);
    }

    public static synchronized AccessibilityPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /** The package of the last window the accessibility service saw come to the front. */
    public final String getForegroundPackage() {
        return getString("KEY_CURRENT_ACCESSIBILITY_PACKAGE", "");
    }

    /** The number(s) the anti-spam pickers stored last (ContactsActivity, the call-log picker). */
    public final String getSelectedNumber() {
        return getString("selected_number", "");
    }

    /** The name(s) stored with them; the bulk pickers store "number^name,...". */
    public final String getSelectedName() {
        return getString("selected_name", "");
    }
}
