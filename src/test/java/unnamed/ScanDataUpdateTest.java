package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The update of the scan data from the settings panel. The update server's address is hidden, so no run
 * reaches it (the check then fails inside its thread); without a network the panel says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDataUpdateTest {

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
}
