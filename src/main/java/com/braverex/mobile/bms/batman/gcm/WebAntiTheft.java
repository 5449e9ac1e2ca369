package com.braverex.mobile.bms.batman.gcm;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.ParcelableAntiTheftOperation;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns a command pushed from the web into an operation on the GCM channel. The message is a JSON
 * object: "command_id", the web's id of the command (the operation's id, reported back with the
 * result), and "command", the operation by name (LOCATE, CAPTURE, CALL_LOG, SCREAM, STOP_SCREAM,
 * BACKUP, LOCK_SCREEN, UNLOCK_SCREEN, WIPE) or by number.
 */
public class WebAntiTheft {
    public static final String TAG = "WebAntiTheft";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    public static void handleWebMessage(@NonNull Context context, String message) {
        AntiTheftOperation operation = parse(message);
        if (operation == null) {
            LOGGER.warn("Not a command: " + message);
            return;
        }
        String feature = getFeature(operation.getType());
        if (feature != null && !AntiTheftPreferencesManager.getInstance(context).isEnableFeature(feature)) {
            LOGGER.info("Feature " + feature + " is off.");
            return;
        }
        List<AntiTheftOperation> operations = AntiTheftCommon.getAllOperations(context);
        if (operations != null && operations.contains(operation)) {
            LOGGER.info("Command already received: " + operation.getId());
            return;
        }
        operation = AntiTheftCommon.saveToDatabase(context, operation);
        if (operation == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
                new ParcelableAntiTheftOperation(operation));
        AntiTheftCommon.startAntiTheft(context, "com.braverex.mobile.bms.batman.action.GCM_ANTI_THEFT",
                params, TAG);
    }

    private static AntiTheftOperation parse(String message) {
        if (message == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message);
            long id = json.getLong("command_id");
            String command = json.getString("command").trim();
            int type = AntiTheftCommon.INVALID_VALUE;
            for (int i = 1; i <= AntiTheftCommon.OP_TYPE_WIPE; i++) {
                if (AntiTheftCommon.getOperationName(i).equalsIgnoreCase(command)
                        || String.valueOf(i).equals(command)) {
                    type = i;
                }
            }
            if (type == AntiTheftCommon.INVALID_VALUE) {
                return null;
            }
            AntiTheftOperation operation = new AntiTheftOperation();
            operation.setId(id);
            operation.setType(type);
            operation.setChannel(AntiTheftCommon.OP_CHANNEL_GCM);
            operation.setCountdown(AntiTheftCommon.OP_COUNT_DEFAULT);
            operation.setStatus(AntiTheftCommon.OP_STATUS_WAITING);
            operation.setArrivalDate(System.currentTimeMillis());
            operation.setSource(TAG);
            return operation;
        } catch (JSONException e) {
            LOGGER.warn("Cannot read the command", e);
            return null;
        }
    }

    private static String getFeature(int type) {
        switch (type) {
            case AntiTheftCommon.OP_TYPE_LOCATION:
                return "UseLocationRemote";
            case AntiTheftCommon.OP_TYPE_CAPTURE:
                return "TakePictureMode";
            case AntiTheftCommon.OP_TYPE_GET_CALL_LOG:
                return "UseCallLog";
            case AntiTheftCommon.OP_TYPE_SCREAM:
                return "SCREAMMODE";
            case AntiTheftCommon.OP_TYPE_BACKUP:
                return "BackupDataMode";
            case AntiTheftCommon.OP_TYPE_LOCK_SCREEN:
            case AntiTheftCommon.OP_TYPE_UNLOCK_SCREEN:
                return "UseLockRemote";
            case AntiTheftCommon.OP_TYPE_WIPE:
                return "UseWipeRemote";
            default:
                return null;
        }
    }
}
