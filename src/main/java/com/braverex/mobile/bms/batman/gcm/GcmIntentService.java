/*
 * Processes push intents that GcmBroadcastReceiver hands over with a wake lock held.
 * onHandleIntent runs each intent on the IntentService worker thread. It drops intents that lack
 * extras or an action, ignores the register action, and for any other action reads the message and
 * its type. Only the "gcm" type is passed on to WebAntiTheft.handleWebMessage, while deleted and
 * error notices are skipped. completeWakefulIntent at the end of that default branch releases the
 * wake lock.
 */
package com.braverex.mobile.bms.batman.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import unnamed.InstanceIdProvider;

public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super(TAG);
        // Asks the system to redeliver the last intent if the process dies before onHandleIntent
        // returns.
        setIntentRedelivery(true);
    }

    public static final String TAG = "GcmIntentService";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            LOGGER.info("Intent is null.");
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            LOGGER.info("Extras is null.");
            return;
        } else if (extras.isEmpty()) {
            LOGGER.info("Extras is empty.");
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            LOGGER.info("Action is null.");
            return;
        } else {
            LOGGER.info("Action: " + action);

            switch (action) {
                // The register action is accepted here but does nothing.
                case "com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID":
                    break;
                default:
                    InstanceIdProvider.getInstance(this);
                    String messageType = InstanceIdProvider.getMessageType(intent);
                    String message = extras.getString(GcmCommon.EXTRA_PARAM_MESSAGE);
                    LOGGER.info("Message received from BMS server: " + message);

                    // messageType is examined only when a message string is present.
                    if (message != null) {
                        switch (messageType) {
                            case "deleted_messages":
                                // NO message usually, so just ignore it.
                                break;
                            case "send_error":
                                // NO message usually, so just ignore it.
                                break;
                            case "gcm":
                                WebAntiTheft.handleWebMessage(this, message);
                                break;
                            default:
                                // Do nothing
                                break;
                        }
                    }
                    // Releases the wake lock that the receiver's startWakefulService acquired for
                    // this intent.
                    GcmBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }
}
