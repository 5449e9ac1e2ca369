/*
 * Handles incoming push broadcasts in two independent steps driven by the intent extras. A
 * non-empty registration_id is cached in GcmCommon's static field, persisted, and posted to the
 * server on a new thread. A non-null message re-targets the same intent at GcmIntentService and
 * starts it under a wake lock. Nothing happens when the extras bundle is null.
 */
package com.braverex.mobile.bms.batman.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "GcmBroadcastReceiver";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Receives GCM messages to start intent service
     * @param context : context
     * @param intent : intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context outlives this receiver, so it is the one handed to storage and
        // to the background thread.
        Context _context = context.getApplicationContext();

        Bundle extras = intent.getExtras();
        if (extras != null) {
            String regID = extras.getString(GcmCommon.EXTRA_PARAM_REG_ID);
            String message = extras.getString(GcmCommon.EXTRA_PARAM_MESSAGE);

            // CHECK EXTRAS
            if (regID != null && !"".equalsIgnoreCase(regID)) {
                LOGGER.debug("Updating GCM ID in receiver");
                // setRegId fills the static field first because sendRegistrationIdToBackend reads
                // that field, not the stored preference.
                GcmCommon.storeRegistrationId(_context, GcmCommon.setRegId(regID));
                // The send posts to the server, so it runs off the main thread.
                new Thread(() -> GcmCommon.sendRegistrationIdToBackend(_context)).start();
            }

            if (message == null) {
                LOGGER.debug("Message is null");
            } else {
                LOGGER.debug("Start GCMIntentService");

                ComponentName comp = new ComponentName(context.getPackageName(),
                    GcmIntentService.class.getName());
                // startWakefulService holds a wake lock that stays until GcmIntentService calls
                // completeWakefulIntent with this same intent.
                startWakefulService(context, (intent.setComponent(comp)));
                setResultCode(Activity.RESULT_OK);
            }
        }
    }
}
