package unnamed;

/**
 * MediaTek's dual-SIM telephony API, reached by reflection. On a device without it getDeviceId
 * throws, and SimInfo goes on to the next API.
 */
public final class MediaTekTelephony {

   public static String getDeviceId() throws Exception {
      Class<?> managerClass = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
      Object manager = managerClass.getMethod("getDefault").invoke(null);
      Object result = managerClass.getMethod("getDeviceId", int.class).invoke(manager, 0);
      return result != null ? result.toString() : null;
   }
}
