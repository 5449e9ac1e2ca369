/*
 * Compares the SIM serial number with the one saved in preferences. When the SIM-change feature is
 * on and a different valid serial appears, it starts SimChangeNotifier on a new thread. onReceive
 * stores the context, the preferences manager and the telephony manager in fields, and stops
 * unless the SIM is ready and the feature is enabled. checkSimChange then does the comparison and
 * updates the saved serial. The static accessors let SimChangeNotifier read the stored context and
 * preferences from the receiver it was given.
 */
package com.braverex.mobile.bms.batman.operating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import unnamed.SimChangeNotifier;

public class SimStateReceiver extends BroadcastReceiver {
    public static final String TAG = "SimStateReceiver";
    private static final long TIME_SLEEP_CHECK_SIM_SATE = 15 * 1000;
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    private AntiTheftPreferencesManager preferencesManager;
    /**
     * These fields are set at the start of each onReceive, because checkSimChange and
     * SimChangeNotifier read them afterwards.
     */
    private Context context;
    private TelephonyManager telephonyManager;

    // Accessors used by the SIM change notifier.
    public static AntiTheftPreferencesManager getPreferencesManager(SimStateReceiver receiver) {
        return receiver.preferencesManager;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Context getContext(SimStateReceiver receiver) {
        return receiver.context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            LOGGER.error("Context is not available!");
            return;
        }
        this.context = context;
        preferencesManager = AntiTheftPreferencesManager.getInstance(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            LOGGER.error("Telephony service is not available.");
            return;
        }
        try {
            int simState = telephonyManager.getSimState();
            // Any state other than ready, such as an absent or locked SIM, returns here before a
            // serial is read.
            if (simState != TelephonyManager.SIM_STATE_READY) {
                LOGGER.debug("Not ready.");
                return;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LOGGER.debug("IllegalStateException.");
            return;
        }
        LOGGER.debug("Trusted number: " + preferencesManager.getTrustedNumber(""));
        if (!preferencesManager.isEnableFeature("com.braverex.mobile.bms.prefs.SIM_NOTIFICATION")) {
            LOGGER.info("Feature SIM Change Alert is not enable.");
            return;
        }

        LOGGER.info("Feature SIM Change Alert is enable.");
        try {
            // Any exception from the check is only printed, so it does not propagate out of
            // onReceive.
            checkSimChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkSimChange() {
        LOGGER.info("checkSimChange");
        // This may be null or empty; checkValid rejects both.
        String currentSimID = telephonyManager.getSimSerialNumber();
        String saveSimID = preferencesManager.getString(
                "com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", "");
        boolean isValidSimID = checkValid(currentSimID);
        // The first valid serial becomes the baseline and is copied into saveSimID. The comparison
        // below then finds no change, so no alert is sent on first run.
        if (saveSimID.isEmpty() && isValidSimID) {
            LOGGER.info("No saved ICCID. Update ICCID: " + currentSimID);
            preferencesManager.putString("com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", currentSimID);
            LOGGER.info("Updated ICCID: " +
                    preferencesManager.getString("com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", ""));
            saveSimID = currentSimID;
        }
        boolean isSimChanged = false;
        LOGGER.debug("Current ICCID: " + currentSimID + ", saved ICCID: " + saveSimID);
        // An invalid current serial is never treated as a change and never overwrites the saved
        // one. For example, saved "8901" and current "8902" count as a change, and "8902" is
        // saved.
        if (isValidSimID && !currentSimID.equals(saveSimID)) {
            isSimChanged = true;
            preferencesManager.putString("com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", currentSimID);
            LOGGER.info("Updated ICCID: " +
                    preferencesManager.getString("com.braverex.mobile.bms.prefs.PREF_SIM_ICCID", ""));
        }
        if (isSimChanged) {
            LOGGER.info("notifySimChanged");
            notifySimChanged();
        }
    }

    private void notifySimChanged() {
        // The notifier runs on its own thread with a reference to this receiver, and reads state
        // through the static accessors.
        Thread sendSmsThread = new Thread(new SimChangeNotifier(this));
        sendSmsThread.start();
    }

    /**
     * Returns true only for a non-empty string made entirely of characters that Character.isDigit
     * accepts, which include non-ASCII digits. For example, "8901" passes, while "89F1", "" and
     * null fail.
     */
    private boolean checkValid(final String phoneNumber) {
        if (phoneNumber == null)
            return false;
        else if (phoneNumber.isEmpty())
            return false;
        else {
            char[] arrChar = phoneNumber.toCharArray();
            for (char c : arrChar) {
                if (!Character.isDigit(c))
                    return false;
            }
            return true;
        }
    }
}
