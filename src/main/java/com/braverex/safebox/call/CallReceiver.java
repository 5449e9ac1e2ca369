/*
 * Watches phone-state broadcasts to notice unanswered calls from numbers stored as private
 * contacts and alert the user. On RINGING it normalizes the incoming number, looks it up and
 * records flags in ImportState; on OFFHOOK it marks the call answered. On IDLE, when a ringing
 * private call was never answered, it reads the notify, sound and vibrate preferences and alerts.
 * The notification opens BkavLockActivity unless the private call log screen is in front. Each
 * broadcast is a separate onReceive call, so state passes from RINGING to IDLE only through static
 * fields here and in ImportState.
 */
package com.braverex.safebox.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braverex.safebox.applock.BkavLockActivity;

import unnamed.ImportState;
import unnamed.ResetFlagsRunnable;
import unnamed.CallLogDatabase;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.AppUtils;
import unnamed.CommonUtils;
import unnamed.PrefStore;
import unnamed.StringIds;

public class CallReceiver extends BroadcastReceiver {

    static PrefStore prefs;

    /**
     * Static so the match made on RINGING is still there for the later IDLE broadcast; it is
     * cleared after the alert.
     */
    private static ContactInfo contactIntruder = null;

    static Context appContext;

    static Intent pdIntent;

    public static String incomingNumber = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent lockAct = new Intent(context, BkavLockActivity.class);

        appContext = context.getApplicationContext();
        pdIntent = lockAct;

        Context localContext = context.getApplicationContext();


        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Broadcasts without an EXTRA_STATE are ignored.
        if (state != null) {

            prefs = PrefStore.getInstance(localContext);
            PrefStore tmpPrefStore = PrefStore.getInstance(localContext);

            CallLogDatabase.getInstance(localContext);

            String stateString = intent.getStringExtra(TelephonyManager.EXTRA_STATE);


            if (stateString.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

                // on ringing
                ImportState.callHandled = false;

                // The number can be null or empty; then nothing is looked up and incomingCall is
                // not set by this ring.
                incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);



                if (incomingNumber != null && !incomingNumber.equals("")) {
                    incomingNumber = AppUtils.normalizePhone(incomingNumber);

                    ContactDatabase.getInstance(localContext);

                    // The lookup uses the normalized number; a null result means the caller is not
                    // a private contact.
                    contactIntruder = ContactDatabase.getContactByNumber(
                            localContext, incomingNumber);

                    if (contactIntruder != null) {
                        ImportState.isPrivateCaller = true;
                    } else {
                        ImportState.isPrivateCaller = false;
                    }

                    ImportState.incomingCall = true;
                    ImportState.callAnswered = false;

                }

            } else if (stateString.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // on calling
                ImportState.callAnswered = true;

            } else if (stateString.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                // A private contact called and the call was not answered
                if (ImportState.incomingCall && !ImportState.callAnswered) {
                    // Even if the call was not answered, a caller that did not match sends the
                    // code past this block, so the flags below are not reset for it.
                    if (contactIntruder != null) {
                        // Each setting defaults to true when it has never been saved.
                        boolean notify = tmpPrefStore
                                .getBoolean(
                                        localContext.getString(StringIds.KEY_CHECK_NOTIFY),
                                        true);
                        boolean sound = tmpPrefStore
                                .getBoolean(localContext.getString(StringIds.KEY_CHECK_SOUND),
                                        true);
                        boolean vibrate = tmpPrefStore
                                .getBoolean(
                                        localContext.getString(StringIds.KEY_CHECK_VIBRATE),
                                        true);

                        if (notify) {
                            // notificationShown is set before alerting, and while it stays true,
                            // later missed calls produce no sound, vibration or notification.
                            if (!ImportState.notificationShown) {
                                String textNotify = "";

                                ImportState.notificationShown = true;

                                textNotify = tmpPrefStore
                                        .getString(
                                                localContext
                                                        .getString(StringIds.KEY_TITLE_NOTIFY_TEXT),
                                                "");

                                if (sound) {
                                    CommonUtils.startSoundService(localContext
                                            .getApplicationContext());
                                }

                                if (vibrate) {
                                    CommonUtils.vibrate2(localContext,
                                            new long[]{0, 100, 200, 300});
                                }

                                // An unset or empty custom title falls back to the
                                // setting_new_event string.
                                if (textNotify == null || textNotify.equals("")) {
                                    textNotify = localContext
                                            .getString(StringIds.setting_new_event);
                                }

                                // Sound and vibration have already fired; only the notification is
                                // skipped while BkavCallLogPrivateActivity is resumed.
                                if (!BkavCallLogPrivateActivity.resumed) {
                                    CommonUtils.showNotificationCompat(localContext,
                                            textNotify, lockAct);
                                }

                            }
                        }

                        // Clearing these keeps a later IDLE broadcast without a new ring from
                        // alerting again for the same call.
                        ImportState.callAnswered = false;
                        ImportState.incomingCall = false;
                        contactIntruder = null;
                        // ResetFlagsRunnable runs on its own thread instead of the broadcast
                        // thread.
                        new Thread(new ResetFlagsRunnable()).start();

                    }
                }
            }
        }
    }
}
