package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;

import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.security.auth.x500.X500Principal;

/**
 * Test set-up for the scans: a registered user, the scan stores started afresh, packages installed as a
 * device has them (signed, installed after the system), a signed APK file, and rows in the two data files
 * the scanners read (the signature database files/bmbsvrdb and the heuristics rules files/VRdat/<code>).
 */
public final class ScanFixtures {

    private ScanFixtures() {
    }

    public static Application registeredUser() throws Exception {
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        SafeboxLogin.forgetOpenDatabases(HeuristicsDatabase.class, VirusDiaryDatabaseHelper.class, ScanDatabase.class);
        VirusScanner.packageHashes.clear();
        Application app = RuntimeEnvironment.getApplication();
        SafeboxLogin.registeredUser(app);
        // Every package of a device is signed: the app's own one too.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c")};
        return app;
    }

    /** A package installed by the user after the system, with an activity and a permission. */
    public static PackageInfo install(String packageName, String label, String certificate) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.firstInstallTime = System.currentTimeMillis();
        info.signatures = new Signature[] {new Signature(certificate)};
        info.requestedPermissions = new String[] {"android.permission.INTERNET"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        ActivityInfo activity = new ActivityInfo();
        activity.name = packageName + ".Main";
        activity.packageName = packageName;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[] {activity};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** A heuristics rule of a malware group that matches the package by name. */
    public static void addHeuristicsRule(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        HeuristicsDatabase heuristics = HeuristicsDatabase.getInstance(app);
        heuristics.open(app);
        heuristics.database.execSQL("INSERT INTO groups (id, name, kind, description) VALUES (7, 'Spy.', 0, 'spyware')");
        heuristics.database.execSQL("INSERT INTO rules (id, name, kind, group_id, pattern, path, label) VALUES (1, 'spy', 1, 7, ?, NULL, NULL)",
                new Object[] {packageName.replace(".", "\\.")});
        heuristics.close();
    }

    /** An APK file signed with a new key: the app's compiled manifest and a dex entry made from the seed. */
    public static File signedApk(File file, byte seed) throws Exception {
        file.getParentFile().mkdirs();
        File unsigned = new File(file.getPath() + ".unsigned");
        try (ZipFile resources = new ZipFile("target/resources.ap_");
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(unsigned))) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            try (InputStream in = resources.getInputStream(resources.getEntry("AndroidManifest.xml"))) {
                in.transferTo(out);
            }
            out.putNextEntry(new ZipEntry("classes.dex"));
            // Bytes that do not compress, so the file's middle blocks differ from one seed to another.
            byte[] dex = new byte[8000];
            new java.util.Random(seed).nextBytes(dex);
            out.write(dex);
        }
        sign(unsigned, file, "SIGNER");
        unsigned.delete();
        return file;
    }

    /** The archive signed with a new key, whose signature files take the signer's name, as the file. */
    public static File sign(File unsigned, File file, String signerName) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        X509V1CertificateGenerator certificate = new X509V1CertificateGenerator();
        X500Principal name = new X500Principal("CN=Test");
        certificate.setSerialNumber(BigInteger.ONE);
        certificate.setIssuerDN(name);
        certificate.setSubjectDN(name);
        certificate.setNotBefore(new Date(0));
        certificate.setNotAfter(new Date(4102444800000L));
        certificate.setPublicKey(keys.getPublic());
        certificate.setSignatureAlgorithm("SHA256withRSA");
        X509Certificate cert = certificate.generate(keys.getPrivate());
        jdk.security.jarsigner.JarSigner signer = new jdk.security.jarsigner.JarSigner.Builder(keys.getPrivate(),
                CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(cert))).signerName(signerName).build();
        try (ZipFile in = new ZipFile(unsigned); OutputStream out = new FileOutputStream(file)) {
            signer.sign(in, out);
        }
        return file;
    }

    /**
     * A row of the signature database for the file, as the scanner reads it: the CRC of its first 20 bytes
     * and the MD5 of the 20-byte blocks at the start, 30 %, 70 % and the end. Into the copy that the app
     * makes of the database it ships.
     */
    public static void addSignature(File infected) throws Exception {
        File database = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bmbsvrdb");
        byte[][] blocks = new byte[4][20];
        try (RandomAccessFile file = new RandomAccessFile(infected, "r")) {
            long[] at = {0, file.length() * 3 / 10, file.length() * 7 / 10, file.length() - 20};
            for (int i = 0; i < 4; i++) {
                file.seek(at[i]);
                file.readFully(blocks[i]);
            }
        }
        ContentValues row = new ContentValues();
        row.put("name", "Test.Trojan");
        row.put("crcBinary", WidgetHelper.crc32Hex(blocks[0]));
        row.put("hashTop", md5(blocks[0]));
        row.put("hashMiddle1", md5(blocks[1]));
        row.put("hashMiddle2", md5(blocks[2]));
        row.put("hashEnd", md5(blocks[3]));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.insert("virus", null, row);
        db.close();
    }

    private static String md5(byte[] block) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(block)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
