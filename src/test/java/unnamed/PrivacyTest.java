package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.networkmoniter.Networkmoniter;
import com.braverex.privacy.PrivacyActivity;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The privacy panel of the main screen counts the installed apps by the permissions they ask for; its rows list them. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Rule
    public TemporaryFolder tables = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        SafeboxLogin.registeredUser(app);

        install("com.example.maps", "Maps", 10101, "android.permission.ACCESS_FINE_LOCATION", "android.permission.INTERNET");
        install("com.example.chat", "Chat", 10102, "android.permission.READ_SMS", "android.permission.READ_CONTACTS",
                "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO");
        install("com.example.dialer", "Dialer", 10103, "android.permission.CALL_PHONE", "android.permission.ACCESS_COARSE_LOCATION");
        install("com.example.system", "System", 1001, "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_SMS");
        // The connection table: Maps (uid 10101) talks to 10.11.12.13:443; uid 0 and the system app
        // (uid 1001) are left out.
        try (FileWriter tcp = new FileWriter(tables.newFile("tcp"))) {
            tcp.write("  sl  local_address rem_address   st tx_queue rx_queue tr tm->when retrnsmt   uid  timeout inode\n"
                    + "   0: 0100007F:9C40 0D0C0B0A:01BB 01 00000000:00000000 00:00000000 00000000 10101        0 4711 1 0 20 4 30 10 -1\n"
                    + "   1: 0100007F:9C41 08080808:0035 01 00000000:00000000 00:00000000 00000000     0        0 4712 1 0 20 4 30 10 -1\n"
                    + "   2: 0100007F:9C42 04040808:0035 01 00000000:00000000 00:00000000 00000000  1001        0 4713 1 0 20 4 30 10 -1\n");
        }
        // Chat (uid 10102) talks to 5.6.7.8 over IPv6, as an IPv4-mapped address.
        try (FileWriter tcp6 = new FileWriter(tables.newFile("tcp6"))) {
            tcp6.write("  sl  local_address                         remote_address                        st tx_queue rx_queue tr tm->when retrnsmt   uid  timeout inode\n"
                    + "   0: 0000000000000000FFFF00000100007F:9C43 0000000000000000FFFF000008070605:01BB 01 00000000:00000000 00:00000000 00000000 10102        0 4714 1 0 20 4 30 10 -1\n");
        }
        ConnectionScanner.procNet = tables.getRoot().getPath() + File.separator;
    }

    private void install(String packageName, String label, int uid, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = uid < 10000 ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
    }

    private PrivacyFragment openAndScan(BMSActivity main) throws Exception {
        main.findViewById(R.id.textViewPrivacyPanelText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyFragment privacy = (PrivacyFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_privacy_panel);
        privacy.scanButton.performClick();
        // the main looper stays still until the scan ends: a progress step run before then divides by the
        // package count that an earlier scan left, which can be 0
        for (long end = System.nanoTime() + SafeboxLogin.WAIT_NANOS; System.nanoTime() < end && !privacy.scanFinished; ) {
            Thread.sleep(25);
        }
        assertTrue(privacy.scanFinished);
        shadowOf(Looper.getMainLooper()).idle();
        return privacy;
    }

    private Intent nextStarted(BMSActivity main, Class<?> type) {
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((SmsListItem) list.getAdapter().getItem(i)).topText);
        }
        return titles;
    }

    @Test
    public void scanCountsAppsByPermissionAndARowListsThem() throws Exception {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        PrivacyFragment privacy = openAndScan(main);

        assertEquals("02", privacy.trackNumberText.getText().toString());       // location: Maps, Dialer
        assertEquals("01", privacy.infoNumberText.getText().toString());        // phone state: Chat
        assertEquals("01", privacy.msgNumberText.getText().toString());         // SMS: Chat
        assertEquals("01", privacy.contactsNumberText.getText().toString());    // contacts: Chat
        assertEquals("02", privacy.trackCallNumberText.getText().toString());   // call and record: Chat, Dialer
        assertEquals("02", privacy.accessInternetNumberText.getText().toString()); // connections: Maps, Chat

        // The back icon hides the counts and brings the scan button back.
        main.findViewById(R.id.ib_layout_privacy_back).performClick();
        assertTrue(privacy.scanButton.isShown());
        assertFalse(privacy.trackNumberText.isShown());

        ((android.view.View) privacy.trackNumberText.getParent()).performClick();
        PrivacyActivity located = Robolectric.buildActivity(PrivacyActivity.class, nextStarted(main, PrivacyActivity.class)).setup().get();
        ListView list = (ListView) located.findViewById(R.id.lstThreads);
        assertEquals(app.getString(R.string.track_number_title), ((TextView) located.findViewById(R.id.btnCreateMsg)).getText().toString());
        List<String> apps = titles(list);
        Collections.sort(apps);
        assertEquals("[Dialer, Maps]", apps.toString());

        int dialer = titles(list).indexOf("Dialer");
        list.performItemClick(list.getAdapter().getView(dialer, null, list), dialer, dialer);
        Intent details = shadowOf(located).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.dialer", details.getDataString());
    }

    @Test
    public void aRowTappedBeforeTheFirstScanSaysItsGroupIsEmpty() {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewPrivacyPanelText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.contacts_number_layout).performClick();
        assertEquals(app.getString(R.string.no_app_in_group), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void networkMonitorListsAnAppsRemoteAddress() throws Exception {
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        PrivacyFragment privacy = openAndScan(main);

        ((android.view.View) privacy.accessInternetNumberText.getParent()).performClick();
        Networkmoniter monitor = Robolectric.buildActivity(Networkmoniter.class, nextStarted(main, Networkmoniter.class)).setup().get();
        ExpandableListAdapter apps = Networkmoniter.getAdapter(monitor);
        assertEquals(2, apps.getGroupCount());
        assertEquals("Chat", ((AppEntry) apps.getGroup(0)).appName);
        assertEquals("5.6.7.8", ((CountryItem) apps.getChild(0, 1)).text);
        assertEquals("Maps", ((AppEntry) apps.getGroup(1)).appName);
        assertEquals(2, apps.getChildrenCount(1));
        assertEquals("10.11.12.13", ((CountryItem) apps.getChild(1, 1)).text);

        // Refresh reads the table again. An address's location is asked of a server whose address
        // the code hides, so the answer shown is empty (the code's own failure path).
        monitor.findViewById(R.id.btn_refresh).performClick();
        apps = Networkmoniter.getAdapter(monitor);
        assertEquals("10.11.12.13", ((CountryItem) apps.getChild(1, 1)).text);
        ExpandableListView list = (ExpandableListView) monitor.findViewById(R.id.exp_list);
        list.performItemClick(null, 5, 1);
        SafeboxLogin.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content_textview);
        assertEquals(app.getString(R.string.ip_location) + "10.11.12.13:\n", shown.getText().toString());

        // Checking the app and pressing uninstall asks the system to uninstall it, also after its
        // row has been scrolled off and bound to another app.
        android.view.View mapsRow = apps.getGroupView(1, true, null, list);
        ((CheckBox) mapsRow.findViewById(R.id.checkbox)).setChecked(true);
        apps.getGroupView(0, true, mapsRow, list);
        monitor.findViewById(R.id.btn_uninstall).performClick();
        Intent uninstall = shadowOf(monitor).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.maps", uninstall.getDataString());
    }
}
