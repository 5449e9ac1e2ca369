/*
 * Holds one connection's remote IP, remote port and uid, and resolves that uid into package name,
 * system flag, label and icon through PackageManager. Each lookup starts from getPackageName, so
 * all of them depend on the uid, and uid 0 is treated as the system itself. The no-argument
 * constructor leaves context unset, so the lookups need the two-argument one. -1 marks fields not
 * yet filled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class ConnectionInfo {

    public int remoteIp;
    public int remotePort;
    public int uid;

    Context context;
    public ConnectionInfo(Context context, int uid) {
        this.uid = uid;
        this.remotePort = -1;
        this.remoteIp = -1;
        this.context  = context;
    }
    public ConnectionInfo() {
        this.uid = -1;
        this.remotePort = -1;
        this.remoteIp = -1;
    }

    public String getPackageName() {
        String packageName = "Uknown";
        if (this.uid != 0) {
            PackageManager pm = this.context.getPackageManager();
            String[] pkgs = pm.getPackagesForUid(this.uid);
            if (pkgs != null && pkgs.length > 0) {
                // A uid shared by several packages yields several names, and only the first is
                // used.
                packageName = pkgs[0];
            } else {
                packageName = pm.getNameForUid(this.uid);
            }
        }
        return packageName;
    }

    public boolean isSystemApp() {
        boolean isSystem = false;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), 0);
            int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
            if ((appInfo.flags  & mask) != 0) {
                isSystem = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the package can't be found, the result stays false, so the uid is treated as an
            // ordinary app.
            e.printStackTrace();
        }
        return isSystem;
    }


    public String getAppLabel() {
        String appLabel = "";
        if (this.uid == 0) {
            appLabel = "Android System";
        } else {
            try {
                PackageManager pm = this.context.getPackageManager();
                ApplicationInfo app = pm.getApplicationInfo(getPackageName(), 0);
                appLabel = pm.getApplicationLabel(app).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appLabel;
    }

    public Drawable getAppIcon() {
        PackageManager pm = this.context.getPackageManager();
        // The bundled icon is loaded first and kept when the package can't be found.
        Drawable icon = this.context.getResources().getDrawable(DrawableIds6.bkavb);
        try {
            icon = pm.getApplicationIcon(getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }
}
