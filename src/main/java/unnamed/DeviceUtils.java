package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceUtils {
   private DeviceUtils() {
   }

   public static boolean hasTelephony(Context context) {
      return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
   }
}
