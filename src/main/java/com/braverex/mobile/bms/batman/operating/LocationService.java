/*
 * Builds a location report for the anti-theft operation carried in the start intent.
 * onSetupCallback prefers the network provider, then GPS, registers a listener for updates, starts
 * a timeout timer and returns true. When neither provider is enabled, it runs the cell-id path at
 * once and returns false. The cell-id path reads the SIM operator and GSM cell, writes a report
 * into the operation, and sends the updated extras to AntiTheftService with the final-tasks
 * action. The static accessors let LocationUpdateListener and LocationTimeoutTimer reach this
 * instance's intent, finisher and private steps; onRelease removes the listener and cancels the
 * timer.
 */
package com.braverex.mobile.bms.batman.operating;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.braverex.mobile.bms.batman.AntiTheftService;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.base.BackgroundService;
import com.braverex.mobile.bms.batman.common.ParcelableAntiTheftOperation;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.report.AntiTheftReport;

import java.util.Date;

import unnamed.AppPrefs;
import unnamed.LocationTimeoutTimer;
import unnamed.LocationUpdateListener;
import unnamed.PermissionUtils;

/**
 * Service that locates the device. When no location provider is enabled it
 * falls back to the cell-id technique and reports the result to
 * {@link AntiTheftService}.
 */
public class LocationService extends BackgroundService {
    public static final String TAG = "LocationService";
    public static final String MOBILE_OPERATOR_PROVIDER = "mobile_operator";
    /**
     * In milliseconds: 60 * 1000 = 60000.
     */
    public static final long DEFAULT_TIME_DELAY = 60 * 1000; // 1 minute
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    private LocationListener locationListener;
    private LocationManager locationManager;
    /**
     * Set in onSetupCallback. Each return from useCellIDTechnique calls onInvoked(true) on it,
     * failures included.
     */
    private CallbackFinisher finisher;
    private CountDownTimer timer;
    /**
     * Kept from onSetupCallback. useCellIDTechnique reads this intent's extras, then sends that
     * same bundle on to AntiTheftService with the operation replaced.
     */
    private Intent serviceIntent;

    // Accessors used by the location listener and the timeout timer.
    public static Intent getServiceIntent(LocationService service) {
        return service.serviceIntent;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static CallbackFinisher getFinisher(LocationService service) {
        return service.finisher;
    }

    public static void invokeCellIdTechnique(LocationService service) {
        service.useCellIDTechnique();
    }

    public static void invokeReleaseLocationListener(LocationService service) {
        service.releaseLocationListener();
    }

    public LocationService() {
        super("LocationService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Left empty; the location work runs from onSetupCallback.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        // Do nothing.
    }

    @Override
    public boolean onSetupCallback(Intent intent, CallbackFinisher finisher) {
        // The finisher, listener and intent are stored first, because useCellIDTechnique and the
        // helper classes read them back from these fields.
        this.finisher = finisher;
        locationListener = new LocationUpdateListener(this);
        serviceIntent = intent;
        // Without extras there is no operation to answer, so setup returns false before any
        // provider is queried.
        if (intent.getExtras() == null) {
            LOGGER.warn("Missing extras. When using LocationService, " +
                    "you must specified a Bundle extras.");
            return false;
        }

        // Store the location manager so we can release the listener later.
        this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = null;

        // Network is tested first, so it wins when both providers are on. With network off and GPS
        // on, GPS is used.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Prefer the network provider.
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Use GPS provider instead.
            provider = LocationManager.GPS_PROVIDER;
        }

        // No provider is enabled, so the cell-id report is built and sent right away. False is
        // returned because no listener or timer was started.
        if (provider == null) {
            useCellIDTechnique();
            return false;
        }

        try {
            // A minimum time of 0 and a minimum distance of 0 ask for updates as often as the
            // provider delivers them.
            locationManager.requestLocationUpdates(provider, 0, 0f,
                    locationListener);
        } catch (SecurityException securityException) {
            // The exception is only logged, and the timer below still starts.
            LOGGER.error("Should never happen. More info: ", securityException);
        }

        // Start the timeout timer for the location request.
        timer = new LocationTimeoutTimer(this);
        // The timer is given this service so it can use the static accessors; onRelease cancels
        // it.
        timer.start();
        return true;
    }

    /**
     * The null checks let this run from onRelease even when setup returned before locationManager
     * was set.
     */
    private void releaseLocationListener() {
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException securityException) {
                LOGGER.error("Should never happen. More info: ", securityException);
            }
        }
    }

    @Override
    public void onRelease(Intent intent) {
        LOGGER.info("onRelease");
        releaseLocationListener();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The three checks up to the SIM-state test end with the finisher and no report: a missing
     * operation, a SIM that is not ready, and an IllegalStateException. The catch blocks after the
     * operator and cell are read do the same. A negative LAC or CID sends a failure report, and
     * any other result sends the cell codes.
     */
    private void useCellIDTechnique() {
        Bundle extras = serviceIntent.getExtras();
        AntiTheftOperation operation = (AntiTheftOperation) extras.getParcelable(
                "com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION");
        LOGGER.debug("Received operation: " + operation);
        if (null == operation) {
            finisher.onInvoked(true);
            return;
        }
        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getSimState may throw IllegalStateException; that case ends the same way as a SIM
            // that is not ready.
            int simState = mTelephonyMgr.getSimState();
            if (simState != TelephonyManager.SIM_STATE_READY) {
                LOGGER.error("Cannot locate using cell-id!", "SIM state: " + String.valueOf(simState));
                finisher.onInvoked(true);
                return;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finisher.onInvoked(true);
            return;
        }

        // These zeros stay in the report when the operator string or the cell location is
        // unavailable.
        int mcc = 0;
        int mnc = 0;
        int cid = 0;
        int lac = 0;
        try {
            String networkOperator = mTelephonyMgr.getSimOperator();
            GsmCellLocation location = null;

            // Without location permission the cell location is not read, so lac and cid stay 0.
            if (PermissionUtils.hasLocationPermissions(this)) {
                Object cellLocation = mTelephonyMgr.getCellLocation();
                // The instanceof test also rejects null and any cell location that is not GSM.
                if (cellLocation instanceof GsmCellLocation) {
                    location = (GsmCellLocation) cellLocation;
                }
            }

            if (networkOperator != null) {
                // The first three characters go to mcc and the rest to mnc. For example, "310260"
                // gives mcc 310 and mnc 260; non-digit text throws NumberFormatException, which is
                // caught below.
                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                mnc = Integer.parseInt(networkOperator.substring(3));
            }
            if (location != null) {
                lac = location.getLac();
                cid = location.getCid();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            finisher.onInvoked(true);
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finisher.onInvoked(true);
            return;
        }
        // GsmCellLocation reports -1 for an unknown LAC or CID, so either value being negative
        // sends the failure report.
        if (lac < 0 || cid < 0) {
            LOGGER.error("UnknownError");
            String message = "";
            try {
                // The message is report_cmd_failure with CMDCMD replaced by the upper-cased
                // location command string. If a resource is missing, the message stays empty.
                message = getString(R.string.report_cmd_failure).replace("CMDCMD", getString(R.string.sms_cmd_location).toUpperCase());
            } catch (Resources.NotFoundException e) {
                LOGGER.debug(TAG, e);
            }
            // Result code, web status and status are set to the same values as in the success path
            // below; only the message differs.
            AntiTheftReport report = new AntiTheftReport();
            report.setMessage(message);
            report.setResultCode(0);
            report.setWebStatus(1);
            operation.setReport(report.toString());
            operation.setStatus(2);
            operation.setPerformedDate(new Date().getTime());
            // The updated operation and this class's simple name overwrite entries in the original
            // extras, which become the extras of the intent to AntiTheftService.
            extras.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
                    new ParcelableAntiTheftOperation(operation));
            extras.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME",
                    LocationService.class.getSimpleName());
            LOGGER.debug("Respond operation: " + operation);
            Intent commIntent = new Intent(this, AntiTheftService.class);
            commIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
            commIntent.putExtras(extras);
            startService(commIntent);
            finisher.onInvoked(true);
            return;
        }
        AppPrefs prefs = AppPrefs.getInstance(this);
        String message;
        // Channel 1, logged as SMS, gets a readable line with the four codes as query parameters,
        // followed by the stored language index (default 0). If the view_location string is
        // missing, the catch block uses an English label and language 0.
        if (operation.getChannel() == 1) {
            LOGGER.debug("Build report for channel SMS");
            try {
                message = getResources().getString(R.string.view_location) +
                        ": http://mobile.vendor.example/getlocation.php?mnc=" +
                        String.valueOf(mnc) +
                        "&mcc=" + String.valueOf(mcc) +
                        "&lac=" + String.valueOf(lac) +
                        "&cid=" + String.valueOf(cid) + "&lang="
                        + String.valueOf(prefs.getInt("language", 0));
            } catch (Resources.NotFoundException e) {
                message = "View location: http://mobile.vendor.example/getlocation.php?mnc=" +
                        String.valueOf(mnc) +
                        "&mcc=" + String.valueOf(mcc) +
                        "&lac=" + String.valueOf(lac) +
                        "&cid=" + String.valueOf(cid) + "&lang=0";
            }
        } else {
            // Any other channel gets a semicolon list. For example, mcc 310, mnc 260, lac 1234,
            // cid 5678 and language 0 give "cell;310;260;1234;5678;0".
            LOGGER.debug("Build report for GCM");
            message = "cell;" + String.valueOf(mcc) + ";" +
                    String.valueOf(mnc) + ";" +
                    String.valueOf(lac) + ";" +
                    String.valueOf(cid) + ";" +
                    String.valueOf(prefs.getInt("language", 0));
        }
        // The success report uses the same fields and the same hand-off to AntiTheftService as the
        // failure path; only the message differs.
        AntiTheftReport report = new AntiTheftReport();
        report.setMessage(message);
        report.setResultCode(0);
        report.setWebStatus(1);
        operation.setReport(report.toString());
        operation.setStatus(2);
        operation.setPerformedDate(new Date().getTime());
        extras.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
                new ParcelableAntiTheftOperation(operation));
        extras.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME",
                LocationService.class.getSimpleName());
        LOGGER.debug("Respond operation: " + operation);
        Intent commIntent = new Intent(this, AntiTheftService.class);
        commIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
        commIntent.putExtras(extras);
        startService(commIntent);
        finisher.onInvoked(true);
    }

}
