/*
 * Detects which dual-SIM interface the device exposes and sends SMS through it. getSimInfo probes
 * three interfaces in turn by reflection on telephony classes, and each later probe runs only when
 * the previous one threw. The first probe that succeeds sets its own flag together with supported.
 * The static send helpers split the text with divideMessage and wrap the single sent and delivered
 * intents in lists for multipart calls.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public final class SimInfo {

   private String deviceId1;
   private String deviceId2;
   public boolean geminiSupported = false;
   public boolean mediaTekSupported = false;
   public SmsManager secondSmsManager = null;
   public boolean supported = false;
   public boolean zenfoneSupported = false;


   /**
    * Private, so instances come only from getSimInfo.
    */
   private SimInfo() {
   }

   // tries the Gemini, then the MediaTek, then the Zenfone dual-SIM API
   public static SimInfo getSimInfo(Context context) {
      SimInfo simInfo = new SimInfo();
      simInfo.supported = false;
      try {
         // Two different non-null ids from getDeviceIdGemini for slots 0 and 1 mean two SIMs.
         // Equal ids or a null id leave every flag false, and no other probe is tried because
         // nothing was thrown.
         simInfo.deviceId1 = getDeviceId(context, "getDeviceIdGemini", 0);
         simInfo.deviceId2 = getDeviceId(context, "getDeviceIdGemini", 1);
         if (simInfo.deviceId1 != null && simInfo.deviceId2 != null && !simInfo.deviceId1.equals(simInfo.deviceId2)) {
            simInfo.geminiSupported = true;
            simInfo.supported = true;
         }
      } catch (SmsSendException e) {
         // Reached only when a Gemini lookup failed with a checked exception. A runtime exception
         // from getDeviceId is not caught here and propagates out of getSimInfo.
         try {
            new MediaTekTelephony();
            if (DeviceUtils.hasTelephony(context)) {
               simInfo.deviceId1 = MediaTekTelephony.getDeviceId();
               simInfo.deviceId2 = MediaTekTelephony.getDeviceId();
            }
            if (simInfo.deviceId1 != null && simInfo.deviceId2 != null) {
               simInfo.mediaTekSupported = true;
               simInfo.supported = true;
            }
         } catch (Exception e1) {
            // Reached when the MediaTek step throws; a non-null get2ndSmsManager result marks the
            // Zenfone route.
            try {
               simInfo.secondSmsManager = getSecondSmsManager();
               if (simInfo.secondSmsManager != null) {
                  simInfo.zenfoneSupported = true;
                  simInfo.supported = true;
               }
            } catch (Exception e2) {
               // Only an exception from this last probe makes getSimInfo return null, so callers
               // must handle a null result.
               simInfo = null;
            }
         }
      }
      return simInfo;
   }

   private static String getDeviceId(Context context, String methodName, int slot) throws SmsSendException {
      TelephonyManager manager = (TelephonyManager)context.getSystemService("phone");
      try {
         // Looks up methodName(int) on the telephony manager's runtime class and invokes it for
         // the slot. A non-null result is converted with toString; a null result stays null.
         Object result = Class.forName(manager.getClass().getName()).getMethod(methodName, int.class)
                 .invoke(manager, slot);
         return result != null ? result.toString() : null;
      } catch (RuntimeException e) {
         // Runtime exceptions are rethrown unchanged. Checked reflection failures, such as a
         // missing method, become an SmsSendException carrying the method name, which is what
         // triggers the fallback in getSimInfo.
         throw e;
      } catch (Exception e) {
         throw new SmsSendException(methodName);
      }
   }

   public static SmsManager getSecondSmsManager() {
      SmsManager defaultManager = SmsManager.getDefault();
      SmsManager secondManager = null;
      try {
         Class<?> managerClass = Class.forName(defaultManager.getClass().getName());
         Class<?>[] parameterTypes = new Class[1];
         parameterTypes[0] = int.class;
         // get2ndSmsManager is invoked as a static no-argument method. If it is missing, the
         // checked exception is swallowed and null is returned.
         secondManager = (SmsManager)managerClass.getMethod("get2ndSmsManager").invoke(null);
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
      }
      return secondManager;
   }

   public static boolean sendGeminiSms(String address, String text, PendingIntent sentIntent, PendingIntent deliveredIntent, int simSlot) throws SmsSendException {
      boolean sent = true;
      AppUtils.appendLog("SEND SMS GEMINI ADD :" + address);
      SmsManager manager = SmsManager.getDefault();
      ArrayList<String> parts = manager.divideMessage(text);
      ArrayList<PendingIntent> sentIntents = new ArrayList<>();
      sentIntents.add(sentIntent);
      ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
      deliveryIntents.add(deliveredIntent);

      try {
         // Slot 0 is sent through SmsHelper.sendSms like a single-SIM send. Any other slot calls
         // sendMultipartTextMessageGemini reflectively with that slot number.
         if(simSlot != 0) {
            AppUtils.appendLog("Send SMS Gemini : " + simSlot);
            Object result = Class.forName("android.telephony.gemini.GeminiSmsManager")
                    .getMethod("sendMultipartTextMessageGemini", String.class, String.class, ArrayList.class,
                            int.class, ArrayList.class, ArrayList.class)
                    .invoke(manager, address, null, parts, simSlot, sentIntents, deliveryIntents);
            // A null return from the reflective call makes this method return false.
            if(result == null) {
               sent = false;
            }
         } else {
            AppUtils.appendLog("Send SMS Default : " + simSlot);
            SmsHelper.sendSms(address, text, sentIntent, deliveredIntent);
         }
         return sent;
      } catch (Exception e) {
         e.printStackTrace();
         // Any failure here, runtime ones from SmsHelper.sendSms included, is rethrown as an
         // SmsSendException with an empty message.
         throw new SmsSendException("");
      }
   }

   public static boolean sendZenfoneSms(SmsManager manager, String address, String text, PendingIntent sentIntent, PendingIntent deliveredIntent) {
      AppUtils.appendLog("SEND SMS ZENFONE ADD :" + address);
      ArrayList<String> parts = manager.divideMessage(text);
      ArrayList<PendingIntent> sentIntents = new ArrayList<>();
      sentIntents.add(sentIntent);
      ArrayList<PendingIntent> deliveryIntents = new ArrayList<>();
      deliveryIntents.add(deliveredIntent);

      // More than one part uses the multipart call, and a single part uses sendTextMessage; a
      // 200-character plain-text body, for instance, divides into two parts. Either call failing
      // returns false instead of throwing.
      if(parts.size() > 1) {
         try {
            manager.sendMultipartTextMessage(address, null, parts, sentIntents, deliveryIntents);
         } catch (Exception e) {
            return false;
         }
      } else {
         try {
            manager.sendTextMessage(address, null, text, sentIntent, deliveredIntent);
         } catch (Exception e) {
            return false;
         }
      }
      return true;
   }
}
