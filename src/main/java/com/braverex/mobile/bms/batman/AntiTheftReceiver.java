package com.braverex.mobile.bms.batman;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.gcm.GcmCommon;
import com.braverex.mobile.bms.batman.gcm.RegisterGcmIdService;
import com.braverex.mobile.bms.batman.operating.LockScreenService;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppPrefs;

/**
 * Receives anti-theft broadcasts and passes their data to our
 * {@link com.braverex.mobile.bms.batman.AntiTheftService}.
 * Also checks the time since the last screen-on event
 * to see if our service should run or not.
 */
public class AntiTheftReceiver extends BroadcastReceiver {
    public static final String TAG = "AntiTheftReceiver";

    /**
     * The minimum interval between two runs, compared against millisecond timestamps.
     */
    private static final long WAIT_TIME = 1000L * 60 * 60 * 2;
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        mContext = context;
        String action = intent.getAction();
        Intent serviceIntent = new Intent(context, AntiTheftService.class);

        // Runs before the extras check, so a first-launch broadcast without extras still
        // initialises the SIM data.
        if ("com.braverex.mobile.bms.batman.action.FIRST_LAUNCH".equals(action)) {
            LOGGER.info("Check UpdateSimData for 1st launch!");
            AntiTheftCommon.initSimData(context, TAG);
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            LOGGER.warn("Extras is null.");
            return;
        }

        // Runs for every action whose intent carries extras, before the action is dispatched. A
        // pending relock is therefore restored even for unhandled actions.
        checkAndLock();

        LOGGER.debug("Action: " + action);
        switch (action) {
            case "com.braverex.mobile.bms.batman.action.SMS_ANTI_THEFT":
                // Do nothing.
                break;

            case "com.braverex.mobile.bms.batman.action.INTERNET_CONNECTED":
                // perform register or refresh gcm id
                serviceIntent.putExtras(extras);
                if (!GcmCommon.isRegistered(context)) {
                    Intent gcmIntent = new Intent(context, RegisterGcmIdService.class);
                    gcmIntent.setAction("com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID");
                    context.startService(gcmIntent);
                }

                if (!isAntiTheftRunning()) {
                    // This uses the SCREEN_ON key, so internet and screen-on events share one
                    // waiting window, and each of them resets it.
                    if (isTimeForAntiTheft("com.braverex.mobile.bms.batman.action.SCREEN_ON")) {
                        serviceIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
                        context.startService(serviceIntent);
                        Intent registerGcmIntent = new Intent(context, RegisterGcmIdService.class);
                        registerGcmIntent.setAction("com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID");
                        context.startService(registerGcmIntent);
                    } else {
                        LOGGER.info(
                                "It's not time to run AntiTheftService.");
                    }
                } else {
                    LOGGER.info(
                            "AntiTheftService is running. Ignore " +
                                    "com.braverex.mobile.bms.batman.action.INTERNET_CONNECTED");
                }
                break;

            case "com.braverex.mobile.bms.batman.action.SCREEN_ON": {
                // check to see if we should run AntiThefService or not
                if (isAntiTheftRunning()) {
                    LOGGER.debug("AntiTheftService is running. " +
                            "Ignore com.braverex.mobile.bms.batman.action.SCREEN_ON");
                    break;
                }

                // The check also records the current time, so a call that returns false still
                // restarts the wait.
                if (isTimeForAntiTheft("com.braverex.mobile.bms.batman.action.SCREEN_ON")) {
                    serviceIntent.setAction("com.braverex.mobile.bms.batman.action.SCREEN_ON");
                    serviceIntent.putExtras(extras);
                    context.startService(serviceIntent);
                } else {
                    LOGGER.debug(
                            "It's not time to run AntiTheftService.");
                }
                break;
            }
            case "com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID": {
                Intent registerGcmIntent = new Intent(context, RegisterGcmIdService.class);
                registerGcmIntent.setAction("com.braverex.mobile.bms.batman.action.REGISTER_GCM_ID");
                context.startService(registerGcmIntent);
                break;
            }
            case "com.braverex.mobile.bms.batman.action.FIRST_LAUNCH":
                AntiTheftCommon.initSimData(context, TAG);
                break;

            case "com.braverex.backup.action.BACKUP_COMPLETE":
                serviceIntent.setAction("com.braverex.backup.action.BACKUP_COMPLETE");
                serviceIntent.putExtras(extras);
                // mContext is the same object as context here, since it is set at the top of this
                // method.
                mContext.startService(serviceIntent);
                break;

            default:
                LOGGER.warn("Unhandled action: " + action);
                break;
        }
    }

    // Kiem tra chuc nang khoa boi Theft
    private void checkAndLock() {
        AppPrefs mAppPrefs = AppPrefs.getInstance(mContext);
        // A missing key counts as unlocked, so a relock only happens after "Unlocked" has been
        // stored as false.
        boolean isUnlock = mAppPrefs.getBoolean("Unlocked", true);

        if (!isUnlock) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(mContext, LockScreenService.class);

            intent.setAction("com.braverex.mobile.bms.batman.action.RELOCK_SCREEN");
            intent.putExtras(bundle);
            mContext.startService(intent);
        }
    }

    /**
     * Indicate if the {@link com.braverex.mobile.bms.batman.AntiTheftService} is running or not.
     *
     * @return true if it's running. false otherwise.
     */
    private boolean isAntiTheftRunning() {
        ActivityManager manager = (ActivityManager) mContext.
                getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager the service is treated as not running, which lets the caller
        // start it.
        if (manager == null) {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> serviceList =
                manager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList != null) {
            for (ActivityManager.RunningServiceInfo service : serviceList) {
                // This matches by the fully qualified class name as a string, so renaming or
                // moving AntiTheftService breaks the check.
                if (service.service.getClassName().equals(
                        "com.braverex.mobile.bms.batman.AntiTheftService")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Indicate if it's time to run {@link com.braverex.mobile.bms.batman.AntiTheftService} or not.
     * That is when the given action was never recorded, or when at least
     * {@link #WAIT_TIME} has passed since it was last recorded.
     * The current time is stored for the action on every call.
     *
     * @return true if it's time to run {@link com.braverex.mobile.bms.batman.AntiTheftService}.
     * false otherwise.
     */
    private boolean isTimeForAntiTheft(String action) {
        AntiTheftPreferencesManager mPm = AntiTheftPreferencesManager.getInstance(mContext);
        // -1 marks an action that was never recorded.
        long lastTime = mPm.getLong(action, -1L);
        long currentTime = new Date().getTime();

        // The time is written before the comparison, so every call moves the reference point
        // forward, including one that returns false. Example: last=0, with calls at 5000 and 10000
        // and WAIT_TIME 7200000. The intervals are 5000 and 5000, so both calls return false.
        mPm.putLong(action, currentTime);

        if (lastTime == -1L) {
            return true;
        }

        // If the clock moves backwards, the interval is negative and the result is false.
        long interval = currentTime - lastTime;
        return interval >= WAIT_TIME;
    }
}
