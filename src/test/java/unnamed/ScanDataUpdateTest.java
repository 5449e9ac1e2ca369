package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.start.StartApp;
import com.braverex.ui.activity.BMSActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * "Update now" and "Send log file" on the settings panel, with the update check and the log upload pointed
 * at SupportServer; without a network the panel says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDataUpdateTest {
    private SupportServer server;

    @After
    public void tearDown() {
        ServerConfig.versionCheckUrl = null;
        ServerConfig.uploadUrl = null;
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void updateWithoutNetworkSaysSo() throws Exception {
        Application app = ScanFixtures.registeredUser();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewSettingsPanel).performClick();
        SafeboxLogin.idle();
        Fragment settings = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_settings_panel);
        settings.getView().findViewById(R.id.scan_types_title).performClick();
        SafeboxLogin.idle();

        assertEquals(app.getString(R.string.no_network_connection),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content_textview)).getText().toString());
    }

    @Test
    public void updateNowComparesThePublishedVersion() throws Exception {
        Application app = ScanFixtures.registeredUser();
        TrustedPhoneFragment settings = settingsPanel(app.getString(R.string.versionC));
        settings.getView().findViewById(R.id.scan_types_title).performClick();
        waitForDialog(app.getString(R.string.not_detect_new_version));
        assertFalse(settings.progressDialog.isShowing());

        server.stop();
        // one part more than the app's own "1.0"
        server = new SupportServer("1.0.1");
        ServerConfig.versionCheckUrl = server.url("/version");
        settings.getView().findViewById(R.id.scan_types_title).performClick();
        waitForDialog(app.getString(R.string.newVersion1) + "1.0.1" + app.getString(R.string.newVersion2));
        assertFalse(settings.progressDialog.isShowing());

        // the server cannot be reached: the error is shown and the check's progress closes
        server.stop();
        settings.getView().findViewById(R.id.scan_types_title).performClick();
        waitForDialog(app.getString(R.string.connection_error));
        SafeboxLogin.idle();
        assertFalse(settings.progressDialog.isShowing());
    }

    @Test
    public void aShortHeuristicsVersionAnswerIsIgnored() throws Exception {
        Application app = ScanFixtures.registeredUser();
        HeuristicsDatabase.getInstance(app).processUpdate(app, "heudb_version:0");
        assertEquals(-1, new HeuristicsPreferences(app).getInt("SERVER_DATA_VERSION_CODE", -1));
    }

    @Test
    public void sendLogUploadsTheAppsLog() throws Exception {
        Application app = ScanFixtures.registeredUser();
        TrustedPhoneFragment settings = settingsPanel("1.0");
        // The card comes after the start, so the start wrote no log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        settings.getView().findViewById(R.id.not_spam_summary).performClick();
        waitForDialog(app.getString(R.string.dont_have_log));

        WidgetHelper.appendBmsLog("first line");
        WidgetHelper.appendBmsLog("second line");
        settings.getView().findViewById(R.id.not_spam_summary).performClick();
        waitForDialog(app.getString(R.string.send_log_success));
        assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "BKAV/bms.txt").toPath()),
                server.log());
        assertEquals("0912345678", server.field("username"));
    }

    /** The settings panel of the main screen, its update check and log upload served by a SupportServer. */
    private TrustedPhoneFragment settingsPanel(String published) throws Exception {
        server = new SupportServer(published);
        ServerConfig.versionCheckUrl = server.url("/version");
        ServerConfig.uploadUrl = server.url("/log");
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewSettingsPanel).performClick();
        SafeboxLogin.idle();
        return (TrustedPhoneFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_settings_panel);
    }

    private static void waitForDialog(String text) throws Exception {
        SafeboxLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
    }
}
