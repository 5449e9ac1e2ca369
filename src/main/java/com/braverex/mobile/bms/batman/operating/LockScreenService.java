/*
 * Keeps the lock overlay up while the service runs, and answers the anti-theft operation that
 * started it. onCreate registers LockScreenOnReceiver for screen-on broadcasts and shows the
 * overlay once. onStartCommand answers each start whose intent has extras: it marks the operation
 * with the smslock message and sends it back to AntiTheftService with the final-tasks action.
 * onDestroy unregisters the receiver and removes the overlay, so stopping the service takes the
 * overlay down.
 */
package com.braverex.mobile.bms.batman.operating;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.braverex.mobile.bms.batman.AntiTheftService;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.ParcelableAntiTheftOperation;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.report.AntiTheftReport;

import java.util.Date;

/**
 * This service is used to lock device's screen and requires user to input a password to unlock
 * the device.
 */
public class LockScreenService extends Service {
    public static final String TAG = "LockScreenService";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    private LockScreenOnReceiver lockScreenOnReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LOGGER.info("OnCreate");
        // Screen-on broadcasts reach only receivers registered at run time, which is why the
        // receiver is registered here.
        IntentFilter intentfilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        lockScreenOnReceiver = new LockScreenOnReceiver();
        registerReceiver(lockScreenOnReceiver, intentfilter);
        // The overlay is shown in onCreate, so later start commands to the running service do not
        // add more overlays.
        LockScreenOnReceiver.callLockScreen(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, carries no operation to answer.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            // Every start with extras produces a response, even when the service is already
            // running.
            response(extras);
            return super.onStartCommand(intent, flags, startId);
        }
    }

/**
 * Returns quietly when the extras hold no operation. Otherwise it writes a report with result code
 * 0, web status 1 and status 2, and forwards the extras to AntiTheftService.
 */
private void response(@NonNull Bundle extras) {
    AntiTheftOperation operation = (AntiTheftOperation) extras.getParcelable(
            "com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION");
    LOGGER.debug("Received operation: " + operation);
    if (null == operation) {
        return;
    }
    AntiTheftReport report = new AntiTheftReport();
    report.setResultCode(0);
    report.setMessage(getString(R.string.smslock));
    report.setWebStatus(1);
    operation.setReport(report.toString());
    operation.setStatus(2);
    operation.setPerformedDate(new Date().getTime());
    // The original bundle is updated in place and becomes the extras of the outgoing intent.
    extras.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
            new ParcelableAntiTheftOperation(operation));
    extras.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME",
            LockScreenService.class.getSimpleName());
    LOGGER.debug("Respond operation: " + operation);
    Intent commIntent = new Intent(this, AntiTheftService.class);
    commIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
    commIntent.putExtras(extras);
    startService(commIntent);
}

    @Override
    public void onDestroy() {
        LOGGER.info("OnDestroy");
        // onCreate always registers the receiver, so this unregister call has a matching
        // registration. The overlay is removed afterwards.
        unregisterReceiver(lockScreenOnReceiver);
        LockScreenOnReceiver.removeLockScreen(this);
        super.onDestroy();
    }
}
