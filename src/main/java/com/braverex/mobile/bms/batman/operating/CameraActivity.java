package com.braverex.mobile.bms.batman.operating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceView;

import com.braverex.mobile.bms.batman.AntiTheftService;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.ParcelableAntiTheftOperation;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.report.AntiTheftReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import unnamed.CameraPictureCallback;
import unnamed.CameraPreviewCallback;
import unnamed.CameraStopTimer;
import unnamed.CameraTimeoutReceiver;

/**
 * Takes a picture for the capture operation: the camera's first preview frame takes the picture
 * (CameraPreviewCallback), which is saved as a JPEG in the app's "AntiTheft" pictures folder
 * (CameraPictureCallback). The result goes back to the AntiTheftService; a capture that takes
 * longer than a minute is stopped (CameraStopTimer, CameraTimeoutReceiver).
 */
public class CameraActivity extends Activity {
    public static final String TAG = "CameraActivity";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private Camera camera;
    private Camera.PictureCallback pictureHandle;
    private CameraStopTimer stopTimer;
    private CameraTimeoutReceiver timeoutReceiver;
    private Context context;
    private boolean responded;

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Camera.PictureCallback getPictureHandle(CameraActivity activity) {
        return activity.pictureHandle;
    }

    public static Context getContext(CameraActivity activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        context = getApplicationContext();
        pictureHandle = new CameraPictureCallback(this);

        AntiTheftPreferencesManager.getInstance(context).putBoolean(
                "com.braverex.mobile.bms.prefs.PREF_CAMERA_ACTIVITY_STATUS", true);
        timeoutReceiver = new CameraTimeoutReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(timeoutReceiver,
                new IntentFilter("com.braverex.mobile.bms.batman.action.STOP_CAPTURE"));
        stopTimer = new CameraStopTimer(this);
        stopTimer.start();

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            response(AntiTheftCommon.CLIENT_RESPONSE_EXTERNAL_STORAGE_NOT_AVAILABLE,
                    "External storage is not available.", null);
            stopCapture();
            return;
        }

        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            LOGGER.warn("Camera is busy", e);
        }
        if (camera == null) {
            response(AntiTheftCommon.CLIENT_RESPONSE_CAMERA_TEMPORARY_NOT_AVAILABLE,
                    "Camera is not available.", null);
            stopCapture();
            return;
        }

        try {
            SurfaceView preview = (SurfaceView) findViewById(R.id.camera_preview);
            camera.setPreviewDisplay(preview.getHolder());
            camera.setOneShotPreviewCallback(new CameraPreviewCallback(this));
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LOGGER.error("Cannot start the preview", e);
            response(AntiTheftCommon.CLIENT_RESPONSE_FAILED, "Cannot start the camera.", null);
            stopCapture();
        }
    }

    /**
     * Saves the picture and reports it.
     */
    public void savePicture(byte[] data) {
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = getFilesDir();
        }
        folder = new File(folder, "AntiTheft");
        if (!folder.exists() && !folder.mkdirs()) {
            response(AntiTheftCommon.CLIENT_RESPONSE_FAILED, "Cannot create " + folder, null);
            return;
        }
        File picture = new File(folder, "capture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(picture);
            out.write(data);
            out.close();
            LOGGER.info("Picture saved: " + picture);
            response(AntiTheftCommon.CLIENT_RESPONSE_SUCCESS, picture.getAbsolutePath(), picture);
        } catch (IOException e) {
            LOGGER.error("Cannot save the picture", e);
            response(AntiTheftCommon.CLIENT_RESPONSE_FAILED, e.getMessage(), null);
        }
    }

    /**
     * Releases the camera and closes the activity.
     */
    public void stopCapture() {
        if (stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }
        if (timeoutReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(timeoutReceiver);
            timeoutReceiver = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        AntiTheftPreferencesManager.getInstance(context).putBoolean(
                "com.braverex.mobile.bms.prefs.PREF_CAMERA_ACTIVITY_STATUS", false);
        finish();
    }

    /**
     * Sends the result of the capture to the AntiTheftService, once. A busy camera leaves the
     * operation to be tried again; any other result is the operation's answer.
     *
     * @param code  one of AntiTheftCommon.CLIENT_RESPONSE_*
     * @param message what happened
     * @param extra the saved picture, if any
     */
    public <T> void response(int code, String message, T extra) {
        if (responded) {
            return;
        }
        responded = true;
        LOGGER.info("Response " + code + ": " + message + (extra == null ? "" : " (" + extra + ")"));

        Bundle extras = getIntent().getExtras();
        AntiTheftOperation operation = extras == null ? null : (AntiTheftOperation) extras
                .getParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION");
        if (operation == null) {
            LOGGER.warn("No operation to answer.");
            return;
        }

        AntiTheftReport report = new AntiTheftReport();
        report.setResultCode(code);
        if (code == AntiTheftCommon.CLIENT_RESPONSE_SUCCESS) {
            report.setMessage(getString(R.string.report_capture_success));
            report.setWebStatus(AntiTheftCommon.OP_STATUS_WEB_SUCCESS);
            operation.setStatus(AntiTheftCommon.OP_STATUS_PERFORMED);
        } else if (code == AntiTheftCommon.CLIENT_RESPONSE_CAMERA_TEMPORARY_NOT_AVAILABLE) {
            report.setMessage(getString(R.string.report_capture_cmd_failed_but_will_retry));
            report.setWebStatus(AntiTheftCommon.OP_STATUS_WEB_FAILED);
            operation.setStatus(AntiTheftCommon.OP_STATUS_FAILED);
        } else {
            report.setMessage(getString(R.string.report_capture_cmd_failed));
            report.setWebStatus(AntiTheftCommon.OP_STATUS_WEB_FAILED);
            operation.setStatus(AntiTheftCommon.OP_STATUS_PERFORMED);
        }
        operation.setReport(report.toString());
        operation.setPerformedDate(new Date().getTime());

        extras.putParcelable("com.braverex.mobile.bms.batman.extra.PARAM_ANTI_THEFT_OPERATION",
                new ParcelableAntiTheftOperation(operation));
        extras.putString("com.braverex.mobile.bms.batman.extra.PARAM_WORKER_COMP_NAME", TAG);
        Intent commIntent = new Intent(context, AntiTheftService.class);
        commIntent.setAction("com.braverex.mobile.bms.batman.action.PERFORM_FINAL_ANTI_THEFT_TASKS");
        commIntent.putExtras(extras);
        startService(commIntent);
    }
}
