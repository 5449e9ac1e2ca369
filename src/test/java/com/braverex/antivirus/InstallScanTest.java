package com.braverex.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braverex.core.AutoProtect;
import com.braverex.safebox.main.NotifySoundService;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import unnamed.AppPrefs;
import unnamed.ResourceIds;
import unnamed.SafeboxLogin;
import unnamed.JarCertificates;
import unnamed.ScanFixtures;

/**
 * The checks at install time: an APK file opened for installing is scanned before the installer runs.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallScanTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ScanFixtures.registeredUser();
        // No network: the scans run on the phone alone (the cloud lookup's address stays hidden).
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(BMSActivity.class).setup();
        SafeboxLogin.waitFor(() -> AppPrefs.getInstance(app).getInt("changedatalocation", -1) == 1);
    }

    @Test
    public void apkMatchingTheSignatureDataIsFlaggedACleanOnePasses() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        File infected = ScanFixtures.signedApk(new File(download, "prize.apk"), (byte) 3);
        File clean = ScanFixtures.signedApk(new File(download, "tool.apk"), (byte) 5);
        ScanFixtures.addSignature(infected);

        PackageInstallerActivity flagged = openForInstall(infected);
        assertEquals(View.VISIBLE, flagged.malwareInfoLayout.getVisibility());
        assertTrue(((TextView) flagged.findViewById(ResourceIds.report_malware_detail)).getText().toString().contains("MB.DB."));
        assertTrue(started(NotifySoundService.class));
        flagged.uninstallButton.performClick();
        assertTrue(!infected.exists());

        PackageInstallerActivity passed = openForInstall(clean);
        assertEquals(View.VISIBLE, passed.reportSafeLayout.getVisibility());
        assertEquals(View.GONE, passed.malwareInfoLayout.getVisibility());
    }

    @Test
    public void apkWhoseEntriesHaveDifferentSignersHasNoSigner() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        File signed = ScanFixtures.signedApk(new File(download, "game.apk"), (byte) 7);
        assertEquals(1, JarCertificates.getApkSignatures(signed.getPath()).length);
        // One entry more, then the whole signed again by another key: the first entries have two signers.
        File added = new File(download, "game-more.apk");
        try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(signed);
                java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(added))) {
            for (java.util.zip.ZipEntry entry : java.util.Collections.list(in.entries())) {
                out.putNextEntry(new java.util.zip.ZipEntry(entry.getName()));
                in.getInputStream(entry).transferTo(out);
            }
            out.putNextEntry(new java.util.zip.ZipEntry("assets/level.txt"));
            out.write(1);
        }
        File mixed = ScanFixtures.sign(added, new File(download, "game-mixed.apk"), "OTHER");
        assertEquals(0, JarCertificates.getApkSignatures(mixed.getPath()).length);
    }

    @Test
    public void newlyInstalledAppIsScannedAndTheOutcomeNotified() throws Exception {
        ScanFixtures.addHeuristicsRule("com.example.spy");
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] installs = {{"com.example.spy", "Spy Torch", "is malware"}, {"com.example.notes", "Notes", "is not malware"}};
        int uid = 10100;
        for (String[] install : installs) {
            PackageInfo info = ScanFixtures.install(install[0], install[1], "7a7b7c");
            info.applicationInfo.uid = ++uid;
            shadowOf(app.getPackageManager()).setPackagesForUid(uid, install[0]);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + install[0])).putExtra(Intent.EXTRA_UID, uid));
            SafeboxLogin.idle();
            Intent scan;
            do {
                scan = shadowOf(app).getNextStartedService();
            } while (!ScanUpdateBackgound.class.getName().equals(scan.getComponent().getClassName()));
            Robolectric.buildService(ScanUpdateBackgound.class, scan).create().startCommand(0, 1);
            final int id = uid;
            SafeboxLogin.waitFor(() -> shadowOf(notifications).getNotification(id) != null);
            String text = shadowOf(shadowOf(notifications).getNotification(id)).getContentText().toString();
            assertTrue(text, text.contains(install[1] + " " + install[2]));
            // Only a threat is told with the alert sound.
            assertEquals(install[0].equals("com.example.spy"), started(NotifySoundService.class));
        }
    }

    @Test
    public void fileThatIsNotAnApkClosesTheScreen() throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        File notApk = new File(download, "notes.apk");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(notApk)) {
            out.write("plain text, not a package".getBytes("UTF-8"));
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(notApk), "application/vnd.android.package-archive");
        view.setClassName(app, PackageInstallerActivity.class.getName());
        PackageInstallerActivity screen = Robolectric.buildActivity(PackageInstallerActivity.class, view).setup().get();
        assertTrue(screen.isFinishing());
    }

    /** Whether the app has started the service since the last look. */
    static boolean started(Class<?> service) {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The system's "open with" for an APK file: the app's installer screen, which scans it. */
    private PackageInstallerActivity openForInstall(File apk) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        assertEquals(PackageInstallerActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        view.setClassName(app, PackageInstallerActivity.class.getName());
        PackageInstallerActivity screen = Robolectric.buildActivity(PackageInstallerActivity.class, view).setup().get();
        SafeboxLogin.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return screen.autoScanAnimationLayout.getVisibility() == View.GONE;
        });
        return screen;
    }
}
