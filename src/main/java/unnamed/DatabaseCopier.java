package unnamed;

import android.content.Context;
import android.os.Environment;

import com.braverex.core.BkavApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a copy of the scanner's own databases (the scan diary virus_diary.db, the ignore list
 * ignoreapps.db) on the SD card, so that they outlive a reinstall of the app.
 */
public final class DatabaseCopier {

    /** The folder of the copies on the SD card. */
    static File backupDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "BKAV" + File.separator + "database");
    }

    /** Copies the named database of the app to the SD card. */
    public static boolean copyDatabase(Context context, String name) {
        if (context == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File source = context.getDatabasePath(name);
        if (!source.isFile()) {
            return false;
        }
        File directory = backupDirectory();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        return copyFile(source, new File(directory, name));
    }

    public static boolean copyDatabase(String name) {
        return copyDatabase(BkavApplication.getAppContext(), name);
    }

    public static boolean backup(Context context, String name) {
        return copyDatabase(context, name);
    }

    /**
     * At the start: when the app has no such database yet (a new install) but the SD card holds
     * a copy, the copy is put back.
     */
    public static boolean prepareDatabase(Context context, String name) {
        File target = context.getDatabasePath(name);
        File copy = new File(backupDirectory(), name);
        if (target.exists() || !copy.isFile()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        return copyFile(copy, target);
    }

    static boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
