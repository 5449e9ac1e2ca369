package com.braverex.mobile.bms.batman.operating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;

import com.braverex.mobile.bms.batman.AntiTheftHost;
import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * A capture command opens the camera screen; the first preview frame takes the picture, which is
 * stored on the phone, and the sender is told.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void captureTakesAndStoresAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AntiTheftHost host = new AntiTheftHost(app);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        host.receiveSms(AntiTheftHost.TRUSTED, "capture " + AntiTheftHost.PASSWORD);
        host.runServices(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), start.getComponent().getClassName());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        Field field = CameraActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        shadowOf((Camera) field.get(activity)).invokePreviewCallback(new byte[] {1, 2, 3});

        assertTrue(activity.isFinishing());
        File[] pictures = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AntiTheft").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(host.runServices(() -> AntiTheftHost.lastSmsText() != null));
        assertEquals(app.getString(R.string.report_capture_success), AntiTheftHost.lastSmsText());
        assertEquals(AntiTheftCommon.OP_STATUS_COMPLETED, AntiTheftCommon.getAllOperations(app).get(0).getStatus());
    }
}
