package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class NetUtils {
    /**
     * Accumulates base-16 digits left to right, e.g. "1F" gives 1*16+15 = 31. The input must hold
     * only hex digits, because Character.digit yields -1 for any other character. More than eight
     * digits overflow int.
     */
    public static int parseHex(String hexString) {
        int result = 0;
        for (int i = 0; i < hexString.length(); i++) {
            result = result * 16 + Character.digit(hexString.charAt(i), 16);
        }
        return result;
    }

    /**
     * Returns true for uid 0, for any package under the uid that is this app or one of the listed
     * names, or for an app whose flags mark it as a system app; otherwise it returns false.
     */
    public static boolean isTrustedUid(Context context2, int uid) {
        String packagename = "";
        if (uid == 0) {
            return true;
        }
        PackageManager packageManager = context2.getPackageManager();
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages != null) {
            for (int idx = 0; idx < packages.length; idx++) {
                packagename = packages[idx];
                if (packagename.equals(context2.getApplicationInfo().packageName)) {
                    return true;
                } else if (packagename.equals("com.braverex.android.bms.vt")) {
                    return true;
                } else if (packagename.equals("bkav.android.inputmethod.gtv")) {
                    return true;
                } else if (packagename.equals("bkav.android.btalk")) {
                    return true;
                } else if (packagename.equals("com.braverex.bpb.main")) {
                    return true;
                } else if (packagename.equals("bkav.android.vnreview")) {
                    return true;
                } else if (packagename.equals("com.braverex.android.antispam")) {
                    return true;
                } else if (packagename.equals("com.smarthome.main")) {
                    return true;

                }
            }
        }

        // System apps (FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP) are trusted
        try {
            // The flag lookup uses the package name the loop examined last, or the empty initial
            // value when the uid has no packages. A failed lookup yields false.
            ApplicationInfo aInfo = packageManager.getApplicationInfo(packagename, 0);
            if ((aInfo.flags & 129) != 0) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatSize(long bytes) {
        String ret = "";
        if (bytes < 0) {
            bytes = 0;
        }
        if (bytes < 1000) {
            return bytes + " B";
        }
        // The unit index is the base-1000 logarithm rounded down. For example, 1,500,000 bytes
        // gives 2, selecting 'M' and printing "1.5 MB". Values under 1000, including negatives
        // clamped to 0, print as plain bytes.
        int unitsIndex = (int) (Math.log(bytes) / Math.log(1000));
        ret += ("KMGTPE").charAt(unitsIndex - 1);
        return String.format("%.1f %sB", bytes / Math.pow(1000, unitsIndex), ret);
    }
}
