package com.braverex.mobile.bms.batman.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

/**
 * Gets the push registration id and sends it to the server (action REGISTER_GCM_ID).
 */
public class RegisterGcmIdService extends IntentService {

    public static final String TAG = "RegisterGcmIdService";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    public RegisterGcmIdService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !"com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID".equals(intent.getAction())) {
            return;
        }
        String response = GcmCommon.register(this);
        LOGGER.info("Register GCM ID: " + response);
    }
}
