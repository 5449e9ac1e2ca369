package com.braverex.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.SafeboxLogin;
import unnamed.ScanFixtures;
import unnamed.StringResIds;
import unnamed.ViewIds4;

/** The privacy panel counts the settings that put the phone at risk; the warnings screen lists them and opens their fix. */
@RunWith(RobolectricTestRunner.class)
public class SecurityWarningTest {

    @Test
    public void riskySettingsAreListedAndEachOpensItsSettingsScreen() throws Exception {
        Application app = ScanFixtures.registeredUser();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // Android answers the secure name from the global table; Robolectric keeps the two apart.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewPrivacyPanelText).performClick();
        SafeboxLogin.idle();
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_privacy_panel);
        panel.getView().findViewById(ViewIds4.button_privacy_scan).performClick();
        TextView count = panel.getView().findViewById(ViewIds4.security_warning_textview);
        SafeboxLogin.waitFor(() -> "02".equals(count.getText().toString()));
        panel.getView().findViewById(ViewIds4.security_warning_layout).performClick();

        Intent shown = shadowOf(main).getNextStartedActivity();
        SecurityWarningActivity warnings = Robolectric.buildActivity(SecurityWarningActivity.class, shown).setup().get();
        ListView list = warnings.findViewById(R.id.security_warning_activity_list);
        assertEquals(2, list.getAdapter().getCount());
        String[] settings = {"android.settings.SECURITY_SETTINGS", "android.settings.APPLICATION_DEVELOPMENT_SETTINGS"};
        int[] titles = {StringResIds.fix_unknow_title, StringResIds.fix_usb_title};
        for (int row = 0; row < 2; row++) {
            shadowOf(app).clearNextStartedActivities();
            long tapped = SystemClock.uptimeMillis();
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            // The tap returns at once; the settings screen comes first, then, two seconds later,
            // the advice over it (the latest start comes first here).
            assertEquals(tapped, SystemClock.uptimeMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent advice = shadowOf(warnings).getNextStartedActivity();
            assertEquals(settings[row], shadowOf(warnings).getNextStartedActivity().getAction());
            RecomendFixActivity fix = Robolectric.buildActivity(RecomendFixActivity.class, advice).setup().get();
            assertEquals(app.getString(titles[row]), ((TextView) fix.findViewById(ResourceIds.recommend_activity_title)).getText().toString());
        }
    }

    @Test
    public void wifiIsWarnedOfOnlyWhenItsSavedConfigurationShowsNoWpa() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setNetworkId(7);
        shadowOf(wifi).setConnectionInfo(info);
        // The system lists no saved network: the security is unknown.
        assertEquals(List.of(), shownWarnings());

        WifiConfiguration open = new WifiConfiguration();
        open.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        shadowOf(info).setNetworkId(wifi.addNetwork(open));
        assertEquals(List.of(3), shownWarnings());

        WifiConfiguration wpa3 = new WifiConfiguration();
        wpa3.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE);
        shadowOf(info).setNetworkId(wifi.addNetwork(wpa3));
        assertEquals(List.of(), shownWarnings());
    }

    private static List<Integer> shownWarnings() {
        return SecurityWarningActivity.getWarnings(Robolectric.buildActivity(SecurityWarningActivity.class).setup().get());
    }
}
