package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.safebox.backup.BackUpActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Safebox backup helper. The safebox databases are copied to the card folder (safeBoxDir) under
 * their tag names so that they outlive an uninstall, and copied back on the next install. Message,
 * call log and contact databases are packed into daily backup files in safeBoxDir/backup/, and
 * uploaded to or fetched from the backup server.
 */
public final class BackupManager2 {

    /** Card folder of the safebox; ends in a separator. */
    public static String safeBoxDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SafeBoxBMS/";

    public static String noteDbName = "note.db";
    public static String noteDbTag = "note.bk";
    public static String folderDbName = "folder.db";
    public static String folderDbTag = "folder.bk";
    public static String lockAppDbName = "lockapp.db";
    public static String lockAppDbTag = "lockapp.bk";
    public static String fileDbName = "file.db";
    public static String fileDbTag = "file.bk";
    public static String imageDbName = "image.db";
    public static String imageDbTag = "image.bk";
    /** Card copy of video.db, packed with the three temp databases. */
    public static String videoDbName = "tmpVideo.db";
    public static String smsTempDbName = "tmpSms.db";
    /** Same file TmpCallDatabase opens. */
    public static String callLogTempDbName = "tmpCall.db";
    public static String contactTempDbName = "tmpContact.db";

    /** Position chosen in the backup file picker (ItemSelectListener). */
    public static int attemptCount = 0;
    /** File name last chosen in the backup file picker (FileChoiceClickListener). */
    public static String lastMessage;

    /** Pack of the card copies that packTempDatabases writes and restoreData reads. */
    static final String PACK_NAME = "safebox.pack";
    /** Ending of the daily backup files in safeBoxDir/backup/. */
    static final String BACKUP_EXT = ".bkp";

    private BackupManager2() {
    }

    /**
     * Copies the database dbName to destName: into safeBoxDir when toCard, else into the app's
     * database folder. A database that does not exist yet is skipped.
     */
    public static void exportDatabase(Context context, String dbName, String destName, boolean toCard) throws IOException {
        File src = context.getDatabasePath(dbName);
        if (!src.exists()) {
            return;
        }
        File dest = toCard ? new File(safeBoxDir, destName) : context.getDatabasePath(destName);
        copyFile(src, dest);
    }

    /** Copies the card copy tag back as the database dbName; no card copy, no change. */
    public static void importSdCardDatabase(Context context, String tag, String dbName) throws IOException {
        File src = new File(safeBoxDir, tag);
        if (!src.exists()) {
            return;
        }
        copyFile(src, context.getDatabasePath(dbName));
    }

    public static void startAsyncExport(Context context) {
        new Thread(new DbCopyOpRunnable(context)).start();
    }

    public static void startAsyncUpload(Context context) {
        new Thread(new SyncRunnable(context)).start();
    }

    public static void startAsyncImport(Context context) {
        new Thread(new DbCopyQrRunnable(context)).start();
    }

    public static void startAsyncRestore(Context context) {
        new Thread(new DbCopyKlRunnable(context)).start();
    }

    public static void startAsyncDelete(Context context) {
        new Thread(new RestoreFileRunnable(context)).start();
    }

    public static void startAsyncBackup(Context context) {
        new Thread(new ServerUploadRunnable(context)).start();
    }

    public static void startAsyncCleanup(Context context) {
        new Thread(new DbCopyRqRunnable(context)).start();
    }

    public static void startAsyncRefresh(Context context) {
        new Thread(new DbCopyLkRunnable(context)).start();
    }

    public static void startAsyncSync(Context context) {
        new Thread(new ReverseUploadRunnable(context)).start();
    }

    /** Copies the message, call log, contact and video databases to the card and packs them. */
    public static void exportDatabasesToSdCard(Context context) {
        new DatabaseCopyTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Packs the card copies of the message, call log, contact and video databases into
     * safeBoxDir/safebox.pack and removes the loose copies. Null when there is nothing to pack or
     * the pack fails.
     */
    public static File packTempDatabases() {
        String[] names = {smsTempDbName, callLogTempDbName, contactTempDbName, videoDbName};
        ArrayList<File> files = new ArrayList<File>();
        for (String name : names) {
            File f = new File(safeBoxDir, name);
            if (f.exists()) {
                files.add(f);
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        File pack = new File(safeBoxDir, PACK_NAME);
        if (!zipFiles(files, pack)) {
            return null;
        }
        for (File f : files) {
            f.delete();
        }
        return pack;
    }

    /**
     * Restores the message, call log, contact and video databases from the card pack (first run
     * after an install). The second value of the callers is not read: the pack has no key.
     */
    public static boolean restoreData(Context context, String key) {
        File pack = new File(safeBoxDir, PACK_NAME);
        if (!pack.exists()) {
            return false;
        }
        File dir = new File(safeBoxDir, "restore");
        if (!unzipFile(pack, dir)) {
            return false;
        }
        String[] temps = {smsTempDbName, callLogTempDbName, contactTempDbName, videoDbName};
        String[] lives = {"safebox_message.db", "safebox_calllog.db", "safebox_contact.db", "video.db"};
        boolean restored = false;
        for (int i = 0; i < temps.length; i++) {
            File f = new File(dir, temps[i]);
            if (f.exists()) {
                try {
                    copyFile(f, context.getDatabasePath(lives[i]));
                    restored = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f.delete();
            }
        }
        dir.delete();
        return restored;
    }

    /** Same restore as restoreData, used after a server backup that keeps the previous data. */
    public static boolean replaceDataFromBackup(Context context, String key) {
        return restoreData(context, key);
    }

    /**
     * Packs the temp copies of the message, call log and contact databases (BackupTask exports
     * them into the database folder) into safeBoxDir/backup/SafeBox_yyyyMMdd.bkp; a second backup
     * on the same day replaces the first. Null on failure.
     */
    public static File createDailyBackup(Context context) {
        String[] names = {smsTempDbName, callLogTempDbName, contactTempDbName};
        ArrayList<File> files = new ArrayList<File>();
        for (String name : names) {
            File f = context.getDatabasePath(name);
            if (f.exists()) {
                files.add(f);
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        File dir = new File(safeBoxDir, "backup");
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File out = new File(dir, "SafeBox_" + day + BACKUP_EXT);
        if (!zipFiles(files, out)) {
            return null;
        }
        for (String name : names) {
            context.deleteDatabase(name);
        }
        return out;
    }

    /** The backup files in dir, as BackupFileInfo (name and modified time). */
    public static ArrayList listBackupFiles(File dir) {
        ArrayList<BackupFileInfo> list = new ArrayList<BackupFileInfo>();
        File[] files = dir.listFiles();
        if (files == null) {
            return list;
        }
        for (File f : files) {
            if (f.isFile() && f.getName().endsWith(BACKUP_EXT)) {
                list.add(new BackupFileInfo(f.getName(), f.lastModified()));
            }
        }
        return list;
    }

    /**
     * Picker over the backup files: one row per file ("name\ndate"), single choice; OK restores the
     * chosen one (FileChoiceClickListener).
     */
    public static Dialog createBackupFileDialog(Activity activity, ArrayList files) {
        String[] items = new String[files.size()];
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        for (int i = 0; i < items.length; i++) {
            BackupFileInfo info = (BackupFileInfo) files.get(i);
            items[i] = info.fileName + "\n" + format.format(new Date(info.modified));
        }
        attemptCount = 0;
        View view = View.inflate(activity, R.layout.backup_file_dialog, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(items.length == 0 ? R.string.backup_file_none : R.string.backup_file_choose);
        ListView list = (ListView) view.findViewById(R.id.dialog_listview_content);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(activity, LayoutIds5.backup_single_list_choice, items));
        if (items.length > 0) {
            list.setItemChecked(0, true);
        }
        list.setOnItemClickListener(new ItemSelectListener());
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(view);
        Button ok = (Button) view.findViewById(R.id.backup_file_dialog_ok);
        ok.setOnClickListener(new FileChoiceClickListener(files, dialog, items, activity));
        return dialog;
    }

    /**
     * Unpacks a backup file (a name in safeBoxDir/backup/ or a full path) into safeBoxDir/restore/;
     * importBackupDatabase then moves each temp database into place.
     */
    public static boolean unpackBackupDatabases(String file, String smsName, String callLogName, String contactName) {
        File in = new File(file);
        if (!in.isAbsolute()) {
            in = new File(new File(safeBoxDir, "backup"), file);
        }
        File dir = new File(safeBoxDir, "restore");
        new File(dir, smsName).delete();
        new File(dir, callLogName).delete();
        new File(dir, contactName).delete();
        return unzipFile(in, dir);
    }

    /** Moves the unpacked copy src into the database folder as dbName; false when there is none. */
    public static boolean importBackupDatabase(Context context, String src, String dbName) {
        File in = new File(new File(safeBoxDir, "restore"), src);
        if (!in.exists()) {
            return false;
        }
        try {
            copyFile(in, context.getDatabasePath(dbName));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            in.delete();
        }
    }

    /** Downloads the server backup of type ("SMS", "CLG", "CTS") into BACKUP/SERVER/name; waits. */
    public static void runRestoreSync(Context context, String name, String type) {
        ServerBackupDownloadThread thread = new ServerBackupDownloadThread(context, type, name);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Copies the downloaded BACKUP/SERVER/src into the database folder as dbName. */
    public static boolean importServerDatabase(Context context, String src, String dbName) {
        File in = new File(safeBoxDir + "BACKUP/SERVER/" + src);
        if (!in.exists()) {
            return false;
        }
        try {
            copyFile(in, context.getDatabasePath(dbName));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteDatabase(Context context, String name) {
        return context.deleteDatabase(name);
    }

    /** Uploads a file to the backup server under its type; SmsBackup.SUCCESS_CODE or FAILURE_CODE. */
    public static int uploadBackupFile(Context context, String path, String type) {
        return SmsBackup.uploadBackupFile(context, path, type);
    }

    /** Uploads the safebox settings (the default preferences file) with type "CFG". */
    public static int uploadConfigFile(Context context) {
        File prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs/" + context.getPackageName() + "_preferences.xml");
        if (!prefs.exists()) {
            return SmsBackup.FAILURE_CODE;
        }
        return SmsBackup.uploadBackupFile(context, prefs.getAbsolutePath(), "CFG");
    }

    /**
     * Keeps the previous server backup: fetches each chosen type from the server and adds its rows
     * to the live databases before the new upload. Runs on the caller's (worker) thread. False when
     * a fetched backup could not be read or added, so that the upload does not replace it.
     */
    public static boolean restoreSelectedData(BackUpActivity activity, boolean sms, boolean callLog, boolean contacts) {
        try {
            if (sms) {
                runRestoreSync(activity, smsTempDbName, "SMS");
                if (importServerDatabase(activity, smsTempDbName, smsTempDbName)) {
                    SmsTable smsTable = SmsTable.open(activity, smsTempDbName);
                    SmsDao.getInstance(activity);
                    Iterator it = SmsTable.getMessages(activity).iterator();
                    while (it.hasNext()) {
                        SmsMessage2 m = (SmsMessage2) it.next();
                        int threadId = SmsDao.findThreadId(m.address);
                        if (threadId <= 0) {
                            String title = m.body.length() > 55 ? m.body.substring(0, 55) + "..." : m.body;
                            threadId = (int) SmsDao.insertNewConversation(activity, title, m.errorCode);
                        }
                        SmsDao.insertSms(activity, threadId, m.address, m.date, 1, m.type, m.body, m.errorCode, m.status, m.protocol);
                    }
                    smsTable.close();
                }
                deleteDatabase(activity, smsTempDbName);
            }
            if (callLog) {
                runRestoreSync(activity, callLogTempDbName, "CLG");
                if (importServerDatabase(activity, callLogTempDbName, callLogTempDbName)) {
                    TmpCallDatabase tmpCallDb = TmpCallDatabase.getInstance(activity);
                    CallLogDatabase.getInstance(activity);
                    Iterator it = TmpCallDatabase.getAllCalls().iterator();
                    while (it.hasNext()) {
                        CallLogDatabase.insert((CallLogEntry) it.next());
                    }
                    tmpCallDb.close();
                }
                deleteDatabase(activity, callLogTempDbName);
            }
            if (contacts) {
                runRestoreSync(activity, contactTempDbName, "CTS");
                if (importServerDatabase(activity, contactTempDbName, contactTempDbName)) {
                    ContactTable contactTable = ContactTable.open(activity);
                    ContactDatabase.getInstance(activity);
                    Iterator it = ContactTable.getContacts(activity).iterator();
                    while (it.hasNext()) {
                        ContactInfo contact = (ContactInfo) it.next();
                        ContactDatabase.insertWithType(activity, contact, contact.contactType);
                    }
                    contactTable.close();
                }
                deleteDatabase(activity, contactTempDbName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** "header<br>messages: n<br>contacts: n<br>call log: n" for Html.fromHtml. */
    public static String buildSummaryHtml(Context context, String header, int smsCount, int contactCount, int callLogCount) {
        StringBuilder sb = new StringBuilder();
        sb.append("<b>").append(header).append("</b><br/>");
        sb.append(context.getString(R.string.sms)).append(": <b>").append(smsCount).append("</b><br/>");
        sb.append(context.getString(R.string.contact)).append(": <b>").append(contactCount).append("</b><br/>");
        sb.append(context.getString(R.string.call_log)).append(": <b>").append(callLogCount).append("</b>");
        return sb.toString();
    }

    static void copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static boolean zipFiles(ArrayList<File> files, File out) {
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out));
            try {
                byte[] buf = new byte[8192];
                for (File f : files) {
                    zos.putNextEntry(new ZipEntry(f.getName()));
                    InputStream in = new FileInputStream(f);
                    try {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            zos.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    zos.closeEntry();
                }
            } finally {
                zos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            out.delete();
            return false;
        }
    }

    private static boolean unzipFile(File in, File dir) {
        if (!in.exists()) {
            return false;
        }
        dir.mkdirs();
        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(in));
            try {
                byte[] buf = new byte[8192];
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    // Only plain names are written, so an entry cannot leave dir.
                    String name = new File(entry.getName()).getName();
                    if (entry.isDirectory() || name.length() == 0) {
                        continue;
                    }
                    OutputStream out = new FileOutputStream(new File(dir, name));
                    try {
                        int n;
                        while ((n = zis.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                }
            } finally {
                zis.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
