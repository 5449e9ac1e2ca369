package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.braverex.antivirus.IgnoreAppsList;
import com.braverex.antivirus.MalwareListActivity;
import com.braverex.antivirus.MoreInfomationAboutMalware;
import com.braverex.antivirus.ReportScanVirusActivity;
import com.braverex.antivirus.SDCardBroadcastReceiver;
import com.braverex.antivirus.ScanDiary;
import com.braverex.core.AutoProtect;
import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The manual scan from the scan panel of the main screen: installed apps and the files of the external
 * storage, each against the data the scanners read; the report, the list of threats and their removal,
 * and the scan diary.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ScanFixtures.registeredUser();
    }

    @Test
    public void scanFindsTheMatchingAppAndFileDeletesTheFileAndKeepsADiary() throws Exception {
        ScanFixtures.install("com.example.spy", "Spy Torch", "1a2b3c");
        ScanFixtures.install("com.example.notes", "Notes", "4d5e6f");
        ScanFixtures.addHeuristicsRule("com.example.spy");
        File storage = Environment.getExternalStorageDirectory();
        File infected = ScanFixtures.signedApk(new File(storage, "Download/game.apk"), (byte) 7);
        File clean = ScanFixtures.signedApk(new File(storage, "Download/tool.apk"), (byte) 9);
        try (FileOutputStream text = new FileOutputStream(new File(storage, "readme.txt"))) {
            text.write(new byte[300]);
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        SafeboxLogin.waitFor(() -> AppPrefs.getInstance(app).getInt("changedatalocation", -1) == 1);
        ScanFixtures.addSignature(infected);
        ScanFragment panel = scanFromPanel(main);

        java.util.Set<String> found = new java.util.TreeSet<String>();
        for (InfectedAppInfo info : ScanUtils.infectedApps) {
            found.add(info.name);
        }
        assertEquals(new java.util.TreeSet<String>(java.util.Arrays.asList("Spy Torch", infected.getPath())), found);
        Intent reported = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportScanVirusActivity.class.getName(), reported.getComponent().getClassName());
        assertEquals(2, reported.getIntExtra("extra_type_button", 0));
        ReportScanVirusActivity report = Robolectric.buildActivity(ReportScanVirusActivity.class, reported).setup().get();
        report.findViewById(ResourceIds.b_activity_report_scan_virus_button_ok).performClick();
        Intent listed = shadowOf(report).getNextStartedActivity();
        MalwareListActivity threats = Robolectric.buildActivity(MalwareListActivity.class, listed).setup().get();
        ListView list = threats.findViewById(ResourceIds.ThreatList);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(infected.getPath().equals(((InfectedAppInfo) list.getAdapter().getItem(0)).name)
                || infected.getPath().equals(((InfectedAppInfo) list.getAdapter().getItem(1)).name));

        threats.findViewById(ResourceIds.uninstall_malware_list).performClick();
        assertFalse(infected.exists());
        assertTrue(clean.exists());
        Intent uninstall = shadowOf(threats).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.spy", uninstall.getDataString());

        ScanDiary diary = Robolectric.buildActivity(ScanDiary.class).setup().get();
        SafeboxLogin.waitFor(() -> ((ListView) diary.findViewById(ResourceIds.lstThreads)).getCount() > 0);
        DiaryRecord record = (DiaryRecord) ((ListView) diary.findViewById(ResourceIds.lstThreads)).getItemAtPosition(0);
        assertEquals(1, record.type);
        assertEquals(2, record.number);

        diary.findViewById(ResourceIds.menu_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SafeboxLogin.idle();
        assertEquals(0, ((ListView) diary.findViewById(ResourceIds.lstThreads)).getCount());
        assertEquals(0, VirusDiaryDatabaseHelper.countDiaryRecords());
    }

    @Test
    public void diaryShowsARecordAddedWhileAwayOnceOnReturn() throws Exception {
        // recent records: the app's start-up drops those older than 90 days
        long now = System.currentTimeMillis();
        VirusDiaryDatabaseHelper.getInstance(app);
        VirusDiaryDatabaseHelper.saveDiaryRecord(now - 2000, 1, 0, new java.util.ArrayList<InfectedAppInfo>());
        VirusDiaryDatabaseHelper.saveDiaryRecord(now - 1000, 1, 0, new java.util.ArrayList<InfectedAppInfo>());
        org.robolectric.android.controller.ActivityController<ScanDiary> shown = Robolectric.buildActivity(ScanDiary.class).setup();
        ScanDiary diary = shown.get();
        SafeboxLogin.waitFor(() -> diary.entries.size() >= 2);

        // Away to another screen; a scan adds a record meanwhile.
        shown.pause().stop();
        VirusDiaryDatabaseHelper.saveDiaryRecord(now, 1, 0, new java.util.ArrayList<InfectedAppInfo>());
        shown.restart().resume();
        SafeboxLogin.waitFor(() -> diary.entries.stream().anyMatch(record -> record.time == now));
        Thread.sleep(300);
        SafeboxLogin.idle();
        // each record shows once
        assertEquals(diary.entries.size(), diary.entries.stream().mapToInt(record -> record.id).distinct().count());
    }

    @Test
    public void ignoredAppIsListedAndLeftOutOfTheNextScan() throws Exception {
        ScanFixtures.install("com.example.spy", "Spy Torch", "1a2b3c");
        ScanFixtures.addHeuristicsRule("com.example.spy");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        ScanFragment panel = scanFromPanel(main);
        assertEquals(1, ScanUtils.infectedCount);

        ReportScanVirusActivity report = Robolectric.buildActivity(ReportScanVirusActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        report.findViewById(ResourceIds.b_activity_report_scan_virus_button_ok).performClick();
        MalwareListActivity threats = Robolectric.buildActivity(MalwareListActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView list = threats.findViewById(ResourceIds.ThreatList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MoreInfomationAboutMalware details = Robolectric.buildActivity(MoreInfomationAboutMalware.class,
                shadowOf(threats).getNextStartedActivity()).setup().get();
        details.findViewById(ResourceIds.more_infomal_ignore).performClick();

        panel.getView().findViewById(R.id.scan_settings_button).performClick();
        panel.getView().findViewById(R.id.view_ignore_apps_list_btn).performClick();
        IgnoreAppsList ignored = Robolectric.buildActivity(IgnoreAppsList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView names = ignored.findViewById(ResourceIds.ignoreapp_list);
        assertEquals(1, names.getAdapter().getCount());
        assertEquals("Spy Torch", names.getAdapter().getItem(0));

        scanFromPanel(main);
        assertEquals(0, ScanUtils.infectedCount);
    }

    /** Scans from the scan panel's general scan, offline: the scan starts once the advice to go online is accepted. */
    private static ScanFragment scanFromPanel(BMSActivity main) throws Exception {
        main.findViewById(R.id.textViewCleanPanel).performClick();
        SafeboxLogin.idle();
        ScanFragment panel = (ScanFragment) main.getSupportFragmentManager().findFragmentById(R.id.scan_frame_layout);
        panel.getView().findViewById(R.id.scan_button).performClick();
        panel.scanButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SafeboxLogin.idle();
        ScanManager.scanThread.join(60000);
        SafeboxLogin.idle();
        return panel;
    }

    @Test
    public void mountedCardLosesItsAutorunFileAndTheCleanupIsReported() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File autorun = new File(root, "autorun.inf");
        File photo = new File(root, "photo.jpg");
        for (File file : new File[] {autorun, photo}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[200]);
            }
        }
        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        Intent service;
        do {
            service = shadowOf(main).getNextStartedService();
        } while (!AutoProtect.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(AutoProtect.class, service).create().startCommand(0, 1);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(root)));
        SafeboxLogin.idle();
        SDCardBroadcastReceiver.worker.join(20000);
        SafeboxLogin.idle();

        assertFalse(autorun.exists());
        assertTrue(photo.exists());
        Intent reported;
        do {
            reported = shadowOf(app).getNextStartedActivity();
        } while (!ReportScanVirusActivity.class.getName().equals(reported.getComponent().getClassName()));
        assertTrue(reported.getStringExtra("extra_content_message").contains("<b>1</b>"));
        boolean kept = false;
        for (DiaryRecord record : VirusDiaryDatabaseHelper.getDiaryRecords(0, 10)) {
            kept |= record.type == 2 && record.number == 1;
        }
        assertTrue(kept);
    }
}
