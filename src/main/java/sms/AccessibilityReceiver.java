package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.AccessibilityPreferences;
import unnamed.DiaryEntry;
import unnamed.SpamDiaryAdapter;
import unnamed.SpamDiaryManager;
import unnamed.SpamFilter;

/**
 * Gets "com.braverex.action.DELETE_NUMBER_SMS" (sent locally once the user is back on the home
 * screen after a blocked SMS arrived): removes the newest blocked message from the phone's SMS
 * store, where the default SMS app may have written it, and clears the new-SMS flag.
 */
public class AccessibilityReceiver extends BroadcastReceiver {

    /** Set when the delete was asked for; cleared by the next blocked SMS. */
    public static boolean deleteRequested;

    @Override
    public void onReceive(Context context, Intent intent) {
        SpamDiaryManager.getInstance(context).refresh();
        int count = SpamDiaryManager.count();
        if (count > 0) {
            ArrayList<DiaryEntry> newest = SpamDiaryManager.getRange(count - 1, 1);
            if (newest != null && newest.get(0).itemType == 1) {
                DiaryEntry entry = newest.get(0);
                SpamFilter.deleteByAddress(context, SpamDiaryAdapter.decodeBody(entry.body), entry.address);
            }
        }
        AccessibilityPreferences.getInstance(context).putBoolean("KEY_IS_HAVE_NEW_SMS", false);
    }
}
