package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

import java.util.ArrayList;

/**
 * Phone-book (and private-contact name) look-ups by number, calling a number and copying it.
 */
public final class AddressResolver {

    private AddressResolver() {
    }

    /**
     * Places a call to the number.
     */
    public static void makeCall(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The call button of a conversation or call history: calls the number.
     */
    public static void openChat(Context context, String number) {
        makeCall(context, number);
    }

    public static void copyAddress(Context context, String address) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("address", address));
        }
    }

    /**
     * The phone-book name of the number, else the safebox's private contact's, or "" when neither has one.
     */
    public static String getContactName(Context context, String number) {
        String name = null;
        if (number != null && number.length() > 0) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                        new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (name == null) {
                ContactDatabase.getInstance(context);
                ContactInfo contact = ContactDatabase.getContactByNumber(context, number);
                if (contact != null) {
                    name = contact.name;
                }
            }
        }
        return name != null ? name : "";
    }

    /**
     * The name that getContactName gives, or the number itself.
     */
    public static String resolveName(Context context, String number) {
        String name = getContactName(context, number);
        return name.length() > 0 ? name : number;
    }

    public static boolean hasContact(Context context, String number) {
        return WidgetHelper.hasContact(context, number);
    }

    /**
     * The ids of the phone-book contacts that hold the number, or null when none does.
     */
    public static long[] getContactIds(Context context, String number) {
        ArrayList<Long> ids = new ArrayList<Long>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[] { PhoneLookup._ID }, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (ids.isEmpty()) {
            return null;
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /**
     * The number as the phone book stores it, or null when no contact holds it.
     */
    public static String getNormalizedNumber(Context context, String number) {
        String stored = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[] { PhoneLookup.NUMBER }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                stored = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stored;
    }

    /**
     * The number in the form the box stores numbers.
     */
    public static String normalizeAddress(Context context, String address) {
        return CommonUtils.normalizePhoneNumber(AppUtils.normalizePhone(address));
    }
}
