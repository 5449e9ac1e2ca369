/*
 * Sends a text message through the platform's internal SMS binder service, and counts SIM slots
 * from the telephony siminfo provider. sendTextViaTelephony gets the service by name through
 * reflection on ServiceManager and wraps it with the ISms stub. It then calls the sendText
 * overload that matches the SDK level and returns 1 if the call completes or -1 on any exception.
 * countSimSlots returns 0 when the provider cannot be queried.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TelephonyUtils {

    public static int sendTextViaTelephony(Context context, int simSlot, String phoneNumber, String message, PendingIntent sentIntent, PendingIntent deliveryIntent)
    {
        try
        {
            String serviceName;
            // Slot 2 selects the isms2 service; slot 1 and any other value use isms.
            if (simSlot == 1)
            {
                serviceName = "isms";
            }
            else if (simSlot == 2)
            {
                serviceName = "isms2";
            }
            else
            {
                serviceName = "isms";
            }
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", new Class[] { String.class });
            getServiceMethod.setAccessible(true);
            Object binder = getServiceMethod.invoke(null, new Object[] { serviceName });
            Class<?> smsClass = Class.forName("com.android.internal.telephony.ISms$Stub");
            Method stubMethod = smsClass.getDeclaredMethod("asInterface", new Class[] { IBinder.class });
            stubMethod.setAccessible(true);
            Object smsManager = stubMethod.invoke(null, new Object[] { binder });
            // Below API 18, sendText takes the number, a second address, the text and two intents.
            // From API 18 on, the app's package name is added as the first argument. In both cases
            // the second address is passed as null.
            if (Build.VERSION.SDK_INT < 18)
            {
                Method sendTextMethod = smsManager.getClass().getMethod("sendText", new Class[] { String.class, String.class, String.class, PendingIntent.class, PendingIntent.class });
                sendTextMethod.invoke(smsManager, new Object[] { phoneNumber, null, message, sentIntent, deliveryIntent });
            }
            else
            {
                Method sendTextMethod = smsManager.getClass().getMethod("sendText", new Class[] { String.class, String.class, String.class, String.class, PendingIntent.class, PendingIntent.class });
                sendTextMethod.invoke(smsManager, new Object[] { context.getPackageName(), phoneNumber, null, message, sentIntent, deliveryIntent });
            }
            // 1 means only that the binder call did not throw. Sending and delivery outcomes are
            // reported later through sentIntent and deliveryIntent.
            return 1;
        }
        catch (ClassNotFoundException e)
        {
            new StringBuilder("ClassNotFoundException:").append(e.getMessage());
        }
        catch (NoSuchMethodException e)
        {
            new StringBuilder("NoSuchMethodException:").append(e.getMessage());
        }
        catch (InvocationTargetException e)
        {
            new StringBuilder("InvocationTargetException:").append(e.getMessage());
        }
        catch (IllegalAccessException e)
        {
            new StringBuilder("IllegalAccessException:").append(e.getMessage());
        }
        catch (Exception e)
        {
            new StringBuilder("Exception:").append(e.getMessage());
        }
        // Every failure ends here with -1, whether a hidden class or method is missing or sendText
        // itself throws.
        return -1;
    }

    private static final Uri siminfoUri = Uri.parse("content://telephony/siminfo/");

    /**
     * Counts rows whose slot column is 0 or more and skips negative slots, so rows with slots 0, 1
     * and -1 give 2. A null cursor or an empty result gives 0. An exception is logged through
     * WidgetHelper, and the count reached so far is returned.
     */
    public static int countSimSlots(Context context) {
        int simCount = 0;
        try {
            Cursor cursor = context.getContentResolver().query(siminfoUri, null, null, null, null);
            if (cursor != null) {
                if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
                    do {
                        int slot = cursor.getInt(cursor.getColumnIndex("slot"));
                        if (slot >= 0) {
                            simCount += 1;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception exception) {
            WidgetHelper.appendBmsLog("getSlotSIM:: Exception:" + exception.getLocalizedMessage());
        }
        return simCount;
    }

}
