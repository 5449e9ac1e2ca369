package com.braverex.mobile.bms.batman;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.base.SampleIntentService;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.ParcelableAntiTheftOperation;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.operating.BkavDeviceAdminReceiver;
import com.braverex.mobile.bms.batman.operating.CameraActivity;
import com.braverex.mobile.bms.batman.operating.LocationService;
import com.braverex.mobile.bms.batman.operating.LockScreenService;
import com.braverex.mobile.bms.batman.operating.SoundService;
import com.braverex.mobile.bms.batman.operating.StopScreamActivity;
import com.braverex.mobile.bms.batman.report.AntiTheftReport;
import com.braverex.mobile.bms.batman.report.SmsService;
import com.braverex.mobile.bms.batman.report.WebRespondService;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppPrefs;
import unnamed.BackupThread;

/**
 * Performs the anti-theft operations and sends their results back.
 * <p>
 * Each waiting operation (from an SMS command, a push message or an earlier run) is handed to
 * its worker: LocationService, CameraActivity, LockScreenService, SoundService, the backup thread,
 * or done here (call log, stop scream, unlock, wipe). A worker answers with the action
 * PERFORM_FINAL_ANTI_THEFT_TASKS and the performed operation; its result then goes back by SMS to
 * the sender (SMS channel) or to the web (WebRespondService). An operation whose worker does not
 * answer stays waiting and is taken up again on the next start, until its countdown runs out.
 */
public class AntiTheftService extends SampleIntentService {
    public static final String TAG = "AntiTheftService";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private static final String ACTION_PREFIX = "com.braverex.mobile.bms.batman.action.";
    private static final String EXTRA_OPERATION =
            "com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION";
    private static final String EXTRA_WORKER =
            "com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME";
    private static final String EXTRA_REQUEST =
            "com.braverex.mobile.bms.batman.extra.PARAM_REQUEST_COMP_NAME";

    /** Operations handed to a worker during this run and not answered yet. */
    private final Set<Long> dispatched = new HashSet<>();

    public AntiTheftService() {
        super(TAG);
        setIntentRedelivery(true);
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            LOGGER.warn("No action.");
            return;
        }
        String action = intent.getAction();
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        LOGGER.info("Action: " + action + ", requested by: " + extras.getString(EXTRA_REQUEST)
                + ", worker: " + extras.getString(EXTRA_WORKER));

        switch (action) {
            case ACTION_PREFIX + "PERFORM_FINAL_ANTI_THEFT_TASKS": {
                AntiTheftOperation operation = extras.getParcelable(EXTRA_OPERATION);
                if (operation != null) {
                    finishOperation(operation, extras.getString(EXTRA_WORKER));
                } else {
                    performUndoneOperations();
                    reportUnreportedOperations();
                }
                break;
            }
            case "com.braverex.backup.action.BACKUP_COMPLETE":
                finishBackup(extras.getBoolean("result", false));
                break;
            case ACTION_PREFIX + "STOP_SCREAM":
                stopScream();
                break;
            default:
                // SMS_ANTI_THEFT, GCM_ANTI_THEFT, SCREEN_ON: the new operation is in the database
                // already, with the others still waiting.
                performUndoneOperations();
                reportUnreportedOperations();
                break;
        }
        // Gives the workers MAX_WAIT_ANTI_THEFT to answer, then the service stops.
        AntiTheftCommon.stopAntiTheftIfNeed(this);
    }

    private void performUndoneOperations() {
        List<AntiTheftOperation> operations = AntiTheftCommon.getUndoneOperations(this);
        for (AntiTheftOperation operation : operations) {
            if (dispatched.contains(operation.getId())) {
                continue;
            }
            operation.countdown();
            if (operation.getStatus() == AntiTheftCommon.OP_STATUS_CANCELLED) {
                AntiTheftCommon.updateResultToDatabase(this, operation);
                continue;
            }
            AntiTheftCommon.updateResultToDatabase(this, operation);
            performOperation(operation);
        }
    }

    private void reportUnreportedOperations() {
        List<AntiTheftOperation> operations = AntiTheftCommon.getUnreportedOperations(this);
        if (operations == null) {
            return;
        }
        for (AntiTheftOperation operation : operations) {
            if (!dispatched.contains(operation.getId())) {
                operation.countdown();
                sendResult(operation);
            }
        }
    }

    private void performOperation(@NonNull AntiTheftOperation operation) {
        LOGGER.info("Perform " + AntiTheftCommon.getOperationName(operation.getType()) + ": "
                + operation);
        Bundle params = new Bundle();
        params.putParcelable(EXTRA_OPERATION, new ParcelableAntiTheftOperation(operation));
        params.putString(EXTRA_REQUEST, TAG);
        AppPrefs prefs = AppPrefs.getInstance(this);

        switch (operation.getType()) {
            case AntiTheftCommon.OP_TYPE_LOCATION: {
                dispatched.add(operation.getId());
                Intent intent = new Intent(this, LocationService.class);
                intent.putExtras(params);
                startService(intent);
                break;
            }
            case AntiTheftCommon.OP_TYPE_CAPTURE: {
                dispatched.add(operation.getId());
                Intent intent = new Intent(this, CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(params);
                startActivity(intent);
                break;
            }
            case AntiTheftCommon.OP_TYPE_LOCK_SCREEN: {
                dispatched.add(operation.getId());
                prefs.putBoolean("Unlocked", false);
                prefs.putInt("LOCK_SCREEN_TYPE",
                        operation.getChannel() == AntiTheftCommon.OP_CHANNEL_SMS
                                ? AntiTheftCommon.LOCK_SCREEN_MODE_SMS_REMOTE
                                : AntiTheftCommon.LOCK_SCREEN_MODE_WEB_REMOTE);
                Intent intent = new Intent(this, LockScreenService.class);
                intent.putExtras(params);
                startService(intent);
                break;
            }
            case AntiTheftCommon.OP_TYPE_BACKUP:
                dispatched.add(operation.getId());
                new BackupThread(getApplicationContext()).start();
                break;
            case AntiTheftCommon.OP_TYPE_SCREAM: {
                prefs.putBoolean("scream", true);
                Intent sound = new Intent(this, SoundService.class);
                sound.setAction(ACTION_PREFIX + "SCREAM");
                startService(sound);
                Intent stop = new Intent(this, StopScreamActivity.class);
                stop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(stop);
                complete(operation, true, commandMessage(R.string.report_cmd_success,
                        R.string.sms_cmd_scream));
                break;
            }
            case AntiTheftCommon.OP_TYPE_STOP_SCREAM:
                stopScream();
                complete(operation, true, getString(R.string.stop_screaming));
                break;
            case AntiTheftCommon.OP_TYPE_UNLOCK_SCREEN:
                prefs.putBoolean("Unlocked", true);
                prefs.putInt("UnlockTries", 0);
                stopService(new Intent(this, LockScreenService.class));
                complete(operation, true, commandMessage(R.string.report_cmd_success,
                        R.string.sms_cmd_unlock));
                break;
            case AntiTheftCommon.OP_TYPE_GET_CALL_LOG:
                performCallLog(operation);
                break;
            case AntiTheftCommon.OP_TYPE_SIM_CHANGE:
                complete(operation, true, getString(R.string.report_new_sim));
                break;
            case AntiTheftCommon.OP_TYPE_WIPE:
                performWipe(operation);
                break;
            default:
                LOGGER.warn("Unknown operation type: " + operation.getType());
                operation.setStatus(AntiTheftCommon.OP_STATUS_CANCELLED);
                AntiTheftCommon.updateResultToDatabase(this, operation);
                break;
        }
    }

    private void performCallLog(@NonNull AntiTheftOperation operation) {
        StringBuilder builder = new StringBuilder();
        try {
            Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE},
                    null, null, CallLog.Calls.DATE + " DESC");
            if (cursor != null) {
                DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                        DateFormat.SHORT);
                int count = 0;
                while (count < 10 && cursor.moveToNext()) {
                    String type;
                    switch (cursor.getInt(1)) {
                        case CallLog.Calls.INCOMING_TYPE:
                            type = "in";
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            type = "out";
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            type = "missed";
                            break;
                        default:
                            type = "other";
                            break;
                    }
                    builder.append(cursor.getString(0)).append(' ').append(type).append(' ')
                            .append(format.format(new Date(cursor.getLong(2)))).append('\n');
                    count++;
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            LOGGER.warn("Cannot read the call log", e);
            complete(operation, false, commandMessage(R.string.report_cmd_failure,
                    R.string.sms_cmd_calllog));
            return;
        }
        if (builder.length() == 0) {
            complete(operation, true, getString(R.string.report_empty_call_log));
        } else {
            complete(operation, true, builder.toString().trim());
        }
    }

    private void performWipe(@NonNull AntiTheftOperation operation) {
        DevicePolicyManager manager = (DevicePolicyManager) getSystemService(
                Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(this, BkavDeviceAdminReceiver.class);
        if (manager == null || !manager.isAdminActive(admin)) {
            complete(operation, false, commandMessage(R.string.report_cmd_failure,
                    R.string.sms_cmd_wipe));
            return;
        }
        // The answer goes first: nothing is left to send it after the wipe.
        complete(operation, true, commandMessage(R.string.report_cmd_success,
                R.string.sms_cmd_wipe));
        manager.wipeData(0);
    }

    private void stopScream() {
        stopService(new Intent(this, SoundService.class));
        AppPrefs.getInstance(this).putBoolean("scream", false);
    }

    private void finishBackup(boolean success) {
        List<AntiTheftOperation> operations = AntiTheftCommon.getUndoneOperations(this);
        for (AntiTheftOperation operation : operations) {
            if (operation.getType() == AntiTheftCommon.OP_TYPE_BACKUP) {
                complete(operation, success, commandMessage(success ? R.string.report_cmd_success
                        : R.string.report_cmd_failure, R.string.sms_cmd_backup));
            }
        }
    }

    /** Stores the worker's result as performed and sends it back. */
    private void complete(@NonNull AntiTheftOperation operation, boolean success,
                          String message) {
        AntiTheftReport report = new AntiTheftReport();
        report.setMessage(message);
        report.setResultCode(success ? AntiTheftCommon.RESULT_OK : AntiTheftCommon.RESULT_FAILED);
        report.setWebStatus(success ? AntiTheftCommon.OP_STATUS_WEB_SUCCESS
                : AntiTheftCommon.OP_STATUS_WEB_FAILED);
        operation.setReport(report.toString());
        operation.setStatus(AntiTheftCommon.OP_STATUS_PERFORMED);
        operation.setPerformedDate(new Date().getTime());
        finishOperation(operation, TAG);
    }

    /**
     * A worker's answer: store it, and send the result of a performed operation. The web report's
     * own answer is only stored; a report that failed is sent again on a later run.
     */
    private void finishOperation(@NonNull AntiTheftOperation operation, String worker) {
        dispatched.remove(operation.getId());
        LOGGER.info("Finish " + operation + " from " + worker);
        AntiTheftCommon.updateResultToDatabase(this, operation);
        if (operation.getStatus() == AntiTheftCommon.OP_STATUS_PERFORMED
                && !WebRespondService.TAG.equals(worker)) {
            sendResult(operation);
        }
    }

    private void sendResult(@NonNull AntiTheftOperation operation) {
        AntiTheftReport report = AntiTheftReport.parse(operation.getReport());
        Bundle params = new Bundle();
        params.putParcelable(EXTRA_OPERATION, new ParcelableAntiTheftOperation(operation));
        params.putString(EXTRA_REQUEST, TAG);

        if (operation.getChannel() == AntiTheftCommon.OP_CHANNEL_SMS) {
            String address = operation.getSource();
            if (address == null || address.isEmpty()) {
                address = AntiTheftPreferencesManager.getInstance(this).getTrustedNumber("");
            }
            Intent sms = new Intent(this, SmsService.class);
            sms.setAction(ACTION_PREFIX + "SEND_SMS");
            sms.putExtra("com.braverex.mobile.bms.batman.extra.PARAM_SMS_BODY", report.getMessage());
            sms.putExtra("com.braverex.mobile.bms.batman.extra.PARAM_SMS_ADDRESS", address);
            startService(sms);

            if (AntiTheftCommon.parseGpsMessage(report.getMessage()) != null) {
                Intent web = new Intent(this, WebRespondService.class);
                web.setAction(ACTION_PREFIX + "REPORT_SMS");
                web.putExtras(params);
                startService(web);
            }
            operation.setStatus(AntiTheftCommon.OP_STATUS_COMPLETED);
            operation.setReportedDate(new Date().getTime());
            AntiTheftCommon.updateResultToDatabase(this, operation);
        } else {
            dispatched.add(operation.getId());
            Intent web = new Intent(this, WebRespondService.class);
            web.setAction(ACTION_PREFIX + "REPORT_GCM");
            web.putExtras(params);
            startService(web);
        }
    }

    /** The report text with CMDCMD replaced by the command word, e.g. "LOCK done". */
    private String commandMessage(int messageId, int commandId) {
        try {
            return getString(messageId).replace("CMDCMD", getString(commandId).toUpperCase());
        } catch (Resources.NotFoundException e) {
            LOGGER.debug(TAG, e);
            return "";
        }
    }
}
