/*
 * Keeps the vault's files on disk: it finds or creates the .photo, .video, .file and .folder
 * category folders under a root on the volume reported for "internal_SDCard", and moves, copies,
 * renames and deletes files. A move tries a rename first and falls back to a channel copy followed
 * by deleting the source. The header methods rewrite the first 128 bytes of a file in place
 * through Cipher2. decryptToTempFile streams a whole file through a Crypto cipher into an
 * app-private temp folder. Most methods catch their exceptions and report failure as false or
 * null, so callers must check what they return.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.commons.io.IOUtils;

/**
 * Provides helper methods for managing the media vault, including file
 * encryption, decryption, backup, and storage operations.
 */
public final class MediaVault {

    /**
     * Moves the files of each category folder into the vault.
     *
     * @param safeBoxDir the root whose category folders are moved
     * @param backupDir  the storage path prefix of the source folders
     * @param scanRoot   the root under which the target category folders are created
     */
    public static void backupMediaFolders(File safeBoxDir, String backupDir, File scanRoot) {
        // Each of the four category folders is handled the same way: the folder of that name under
        // safeBoxDir is paired with a folder of the same name under scanRoot.
        File photoSource = new File(safeBoxDir.getAbsolutePath() + "/.photo/");
        File photoDest = new File(scanRoot.getAbsolutePath() + "/.photo/");
        moveFilesToSafeBox(photoSource, backupDir, photoDest);

        File videoSource = new File(safeBoxDir.getAbsolutePath() + "/.video/");
        File videoDest = new File(scanRoot.getAbsolutePath() + "/.video/");
        moveFilesToSafeBox(videoSource, backupDir, videoDest);

        File textSource = new File(safeBoxDir.getAbsolutePath() + "/.file/");
        File textDest = new File(scanRoot.getAbsolutePath() + "/.file/");
        moveFilesToSafeBox(textSource, backupDir, textDest);

        File folderSource = new File(safeBoxDir.getAbsolutePath() + "/.folder/");
        File folderDest = new File(scanRoot.getAbsolutePath() + "/.folder/");
        moveFilesToSafeBox(folderSource, backupDir, folderDest);
    }

    /**
     * Creates destDir before looking at the source, so the target folder exists even when there is
     * nothing to move. Each entry keeps its name, and a subdirectory is moved as one entry through
     * moveFile. A missing source, an empty one, or one whose listFiles returns null moves nothing.
     * Each move's result is ignored, so a file that fails to move stays where it was.
     */
    private static void moveFilesToSafeBox(File sourceDir, String backupDir, File destDir) {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        if (sourceDir.exists()) {
            File[] files = sourceDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    File dest = new File(destDir, file.getName());
                    moveFile(file, dest);
                }
            }
        }
    }

    /**
     * Appends the vault suffix to the path of the storage volume that StorageLocator reports. Any
     * exception, for example when that volume can't be found, yields null. Nothing is created on
     * disk here; the category getters create their folders.
     */
    private static File getSafeBoxDir(Context context) {
        File result = null;
        try {
            StorageLocation storage = StorageLocator.getVolume(context, "internal_SDCard");
            String path = storage.getPath() + "/.VaultSafeBox//.Vault";
            result = new File(path);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the vault directory for photos.
     */
    public static File getPhotoDir(Context context) {
        File result = null;
        try {
            // If getSafeBoxDir returned null, the NullPointerException raised here is caught and
            // null is returned. The folder is returned only when it already exists or mkdirs
            // succeeds.
            File photoDir = new File(getSafeBoxDir(context).getAbsolutePath() + "/.photo/");
            if (photoDir.exists() || photoDir.mkdirs()) {
                result = photoDir;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the vault directory for videos.
     */
    public static File getVideoDir(Context context) {
        File result = null;
        try {
            // Same pattern as getPhotoDir: null when the vault root is unknown or the folder can't
            // be created.
            File videoDir = new File(getSafeBoxDir(context).getAbsolutePath() + "/.video/");
            if (videoDir.exists() || videoDir.mkdirs()) {
                result = videoDir;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the vault directory for folders.
     */
    public static File getFolderDir(Context context) {
        File result = null;
        try {
            // Same pattern as getPhotoDir: null when the vault root is unknown or the folder can't
            // be created.
            File folderDir = new File(getSafeBoxDir(context).getAbsolutePath() + "/.folder/");
            if (folderDir.exists() || folderDir.mkdirs()) {
                result = folderDir;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the vault directory for arbitrary files.
     */
    public static File getFileDir(Context context) {
        File result = null;
        try {
            // Same pattern as getPhotoDir: null when the vault root is unknown or the folder can't
            // be created.
            File fileDir = new File(getSafeBoxDir(context).getAbsolutePath() + "/.file/");
            if (fileDir.exists() || fileDir.mkdirs()) {
                result = fileDir;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Renames a file to the current timestamp, keeping its extension and
     * appending .bk. Returns the new name, or null on failure.
     */
    public static String renameWithTimestamp(File originalFile) {
        String result = null;
        try {
            String name = originalFile.getName();
            int index = name.lastIndexOf(".");
            // index > 0 keeps the text from the last dot onward, so "clip.mp4" gives ".mp4". A
            // name with no dot, or with only a leading dot such as ".hidden", gets an empty
            // extension.
            String extension = index > 0 ? name.substring(index) : "";
            String parent = originalFile.getParent();
            String timestamp = Calendar.getInstance().getTimeInMillis() + "";
            // Left-pads the millisecond count with zeros to 13 digits. For example, 999999999999
            // (12 digits) becomes "0999999999999". Counts that already have 13 digits are left as
            // they are.
            if (timestamp.length() < 13) {
                int diff = 13 - timestamp.length();
                for (int i = 0; i < diff; i++) {
                    timestamp = "0" + timestamp;
                }
            }
            // Counts upward until the name is free. For example, if "1234567890123.jpg.bk" exists,
            // "1234567890124.jpg.bk" is tried next. Long.parseLong removes any padding zeros on
            // the first increment.
            while (new File(parent + "/" + timestamp + extension + ".bk").exists()) {
                timestamp = (Long.parseLong(timestamp) + 1) + "";
            }
            // Only the new file name is returned, not its path. null means the rename failed and
            // the file keeps its old name.
            if (originalFile.renameTo(new File(parent + "/" + timestamp + extension + ".bk"))) {
                result = timestamp + extension + ".bk";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Adds the .bk extension to the provided file.
     */
    public static boolean addBkExtension(File file) {
        boolean success = false;
        try {
            // The endsWith check stops a second call from producing ".bk.bk". false is returned
            // both when the suffix is already present and when the rename fails.
            if (!file.getName().endsWith(".bk")
                    && file.renameTo(new File(file.getAbsoluteFile() + ".bk"))) {
                success = true;
            }
        } catch (Exception e) {
        }
        return success;
    }

    /**
     * Removes the .bk extension from the provided file.
     */
    public static File removeBkExtension(File file) {
        try {
            String name = file.getName();
            // Cuts at the last occurrence of ".bk", so "photo.jpg.bk" becomes "photo.jpg". A name
            // starting with ".bk" (index 0) is kept unchanged.
            int index = name.lastIndexOf(".bk");
            String strippedName = index > 0 ? name.substring(0, index) : name;
            String parent = file.getParent();
            File result = new File(parent + "/" + strippedName);
            // Returns the renamed file, or null when renameTo fails or an exception is thrown.
            if (file.renameTo(result)) {
                return result;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the absolute path to the public movies directory.
     */
    public static String getMoviesDirPath() {
        String path = null;
        try {
            File moviesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES);
            // The returned path ends in "/" so callers can append a file name directly. null means
            // the folder is missing and could not be created, or the storage call threw.
            if (moviesDir.exists()) {
                path = moviesDir.getAbsolutePath() + "/";
            } else if (moviesDir.mkdirs()) {
                path = moviesDir.getAbsolutePath() + "/";
            }
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Returns the absolute path to the public pictures directory.
     */
    public static String getPicturesDirPath() {
        String path = null;
        try {
            File picturesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            // Same contract as getMoviesDirPath: a trailing "/" on success, and null when the
            // folder is missing and can't be created.
            if (picturesDir.exists()) {
                path = picturesDir.getAbsolutePath() + "/";
            } else if (picturesDir.mkdirs()) {
                path = picturesDir.getAbsolutePath() + "/";
            }
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Encrypts the header.
     */
    public static boolean encryptHeader(File file, byte[] key) {
        boolean success = false;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            byte[] buffer = new byte[128];
            // Files shorter than 128 bytes are rejected unchanged. The early return still runs the
            // finally block, so the file is closed.
            if (raf.read(buffer, 0, 128) != 128) {
                return false;
            }
            byte[] newBdata = Cipher2.encrypt(buffer, key);
            // The bytes are written back only when Cipher2 returns exactly 128 of them. The file
            // length and every byte after the header stay the same; only the header is rewritten
            // in place.
            if (newBdata != null && newBdata.length == 128) {
                // The read advanced the file pointer to 128, so it must go back to 0 or the new
                // header would be written after the old one.
                raf.seek(0);
                raf.write(newBdata);
                success = true;
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignore) {
                    // A failure while closing turns an earlier success into false, because the
                    // write may not have reached the file.
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Saves the provided bitmap as a JPEG file.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bmp, File file) {
        boolean success = false;
        // No picture (a video or image the platform cannot thumbnail): nothing is written, and
        // the callers carry on with the file itself.
        if (bmp == null) {
            return success;
        }
        BufferedOutputStream bos = null;
        try {
            // Opening with append false truncates any existing file before the bitmap is
            // compressed.
            bos = new BufferedOutputStream(new FileOutputStream(file, false));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compresses at full quality into memory first. The bytes then go to the file in a
            // single write.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
            }
            bos.write(baos.toByteArray());
            success = true;
        } catch (IOException e) {
            if (DebugFlags.ENABLED) {
                e.getMessage().toString();
            }
        } finally {
            if (bos != null) {
                try {
                    // close flushes the buffered stream. If it fails, the file may be incomplete,
                    // so the result becomes false.
                    bos.close();
                } catch (IOException e) {
                    if (DebugFlags.ENABLED) {
                        e.getMessage().toString();
                    }
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Moves a file to a target location.
     */
    public static boolean moveFile(File sourceFile, File targetFile) {
        // renameTo works only within one filesystem. When it fails, for example across storage
        // volumes, the method falls back to copying and then deleting the source.
        boolean result = sourceFile.renameTo(targetFile);
        return !result ? copyAndDeleteQuietly(sourceFile, targetFile) : result;
    }

    /**
     * Copies a file by streaming its content.
     *
     * @param from source file
     * @param to   target file
     * @return {@code true} if the copy succeeded
     */
    public static boolean copyFileStreams(File from, File to) {
        boolean success = false;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(from));
            // Truncates the target. A missing source throws FileNotFoundException inside the try,
            // so false is returned.
            bos = new BufferedOutputStream(new FileOutputStream(to, false));
            // Copies in 1 KB chunks until read returns -1 at end of file.
            byte[] buff = new byte[1024];
            int read;
            while ((read = bis.read(buff)) != -1) {
                bos.write(buff, 0, read);
            }
            success = true;
        } catch (IOException e) {
            e.getMessage().toString();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    // Flushes and closes the buffered output. A failure here marks the copy as
                    // failed even if every chunk was written.
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.getMessage().toString();
                success = false;
            }
        }
        return success;
    }

    /**
     * Copies a file using {@link FileChannel}s.
     */
    public static boolean copyFileNio(File fromFile, File toFile) {
        boolean success = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel ic = null;
        FileChannel oc = null;
        try {
            fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            ic = fis.getChannel();
            oc = fos.getChannel();
            // Uses a 50 KB direct buffer. flip switches it from filling to draining before the
            // write, and clear resets it for the next read.
            ByteBuffer buff = ByteBuffer.allocateDirect(50 * 1024);
            while (ic.read(buff) != -1) {
                buff.flip();
                oc.write(buff);
                buff.clear();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ic != null) {
                    ic.close();
                }
                if (oc != null) {
                    oc.close();
                }
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    // All four are closed in turn. An IOException from any of them skips the rest
                    // and sets the result to false.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
        }
        return success;
    }

    /**
     * Copies and then deletes the original file.
     */
    public static boolean moveFileByCopy(File fromFile, File toFile) {
        // The source is deleted only after a successful copy. The result of delete is ignored, so
        // true can come back while the source still exists.
        boolean result = copyFileNio(fromFile, toFile);
        if (result) {
            fromFile.delete();
        }
        return result;
    }

    /**
     * Works like moveFileByCopy but also catches runtime exceptions, so the fallback in moveFile
     * only ever returns a boolean.
     */
    private static boolean copyAndDeleteQuietly(File fromFile, File toFile) {
        boolean result = false;
        try {
            result = copyFileNio(fromFile, toFile);
            if (result) {
                fromFile.delete();
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Indicates whether external storage is available.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Creates a new file inside the provided directory.
     */
    public static File createFileInDir(String dirPath, String filename) {
        File newFile = null;
        // Returns null when external storage is not mounted. Only the parent directory is created;
        // the file itself is not.
        if (isExternalStorageMounted()) {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            newFile = new File(dir + "/" + filename);
        }
        return newFile;
    }

    /**
     * Deletes the given file if it exists.
     */
    public static boolean deleteIfExists(File file) {
        boolean result = false;
        if (file.exists()) {
            // Returns false both when the file is absent and when delete fails.
            result = file.delete();
        }
        return result;
    }

    /**
     * Deletes the files in the external .bsbtempfile directory.
     */
    public static void clearTempFiles() {
        // Deletes only the top-level entries; a subdirectory that is not empty stays, because
        // File.delete fails on it. A missing directory makes listFiles return null, and nothing
        // happens.
        File dir = new File(Environment.getExternalStorageDirectory() + "/.bsbtempfile");
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Decrypts a file to a temporary location and returns the resulting file.
     * The temporary file is automatically removed on exit.
     */
    public static File decryptToTempFile(Context ctx, File file, String cipherKey) {
        File result = null;
        // A null or empty key returns null without touching the disk.
        if (cipherKey != null && cipherKey.length() != 0) {
            Crypto crypto = new Crypto(new CryptoKeyChain(ctx, cipherKey), new SystemNativeCryptoLibrary());

            // Returns null when the native crypto library is not available.
            if (!crypto.isAvailable()) {
                return result;
            }
            String filename = file.getName();
            // Drops the vault suffix so the temporary copy keeps the real extension, for example
            // "clip.mp4.bk" becomes "clip.mp4".
            if (filename.endsWith(".bk")) {
                filename = filename.substring(0, filename.length() - ".bk".length());
            }

            // Mode 0 is Context.MODE_PRIVATE, so the decrypted copy goes to a folder private to
            // the app.
            result = new File(ctx.getDir(".bsbtempfile", 0).getAbsolutePath() + File.separator + filename);
            if (result.exists()) {
                // Deleting a leftover copy first ensures no stale plaintext from an earlier run
                // stays in place. A createNewFile failure is ignored, since the FileOutputStream
                // below creates the file anyway.
                result.delete();
            }
            try {
                result.createNewFile();
                result.deleteOnExit();
            } catch (IOException e) {
            }

            FileOutputStream fileOutputStream = null;
            OutputStream outputStream = null;
            FileInputStream fileInputStream = null;
            InputStream inputStream = null;
            try {
                Entity entity = new Entity("");
                fileOutputStream = new FileOutputStream(result);
                outputStream =
                        new BufferedOutputStream(
                                new BufferedOutputStream(fileOutputStream));
                fileInputStream = new FileInputStream(file);
                // Reading from this stream decrypts the source as it goes; the plaintext never
                // passes through anything but the buffer below.
                inputStream = crypto.getCipherInputStream(fileInputStream, entity);
                byte[] buffer = new byte[8192];
                int read;
                // read only returns 0 for an empty buffer, so with this 8 KB buffer the loop runs
                // until -1 at end of stream.
                do {
                    read = inputStream.read(buffer);
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                } while (read > 0);
                // Closing the outer stream flushes both buffer layers to the file before the
                // result is returned.
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure, the partial plaintext is deleted and null is returned. The
                // finally block closes the streams again, which closeQuietly tolerates.
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(fileOutputStream);
                result.delete();
                result = null;
            } finally {
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(fileOutputStream);
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(fileInputStream);
            }
        }
        return result;
    }

    /**
     * Decrypts the header.
     */
    public static boolean decryptHeader(File file, byte[] key) {
        boolean success = false;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            byte[] buffer = new byte[128];
            // Mirrors encryptHeader: the 128-byte header is read, passed through Cipher2.decrypt,
            // and written back only when exactly 128 bytes come out. A short file or a failed
            // decryption leaves the file unchanged.
            if (raf.read(buffer, 0, 128) != 128) {
                return false;
            }
            byte[] newBdata = Cipher2.decrypt(buffer, key);
            if (newBdata != null && newBdata.length == 128) {
                // The pointer must return to 0 after the read, or the decrypted header would be
                // written at offset 128.
                raf.seek(0);
                raf.write(newBdata);
                success = true;
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignore) {
                    // A close failure reports false even after the header was written.
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Formats a file size into a human-readable string.
     */
    public static String formatFileSize(long size) {
        String hrSize;
        // The thresholds are powers of 1024. For example, 1536 divides to 1.5 and gives "1.5 Kb",
        // and 1048576 gives "1 Mb". Negative sizes fall into the first branch, for example "-5
        // byte".
        if (size < 1024) { // Byte
            hrSize = formatNumber((double) size) + " byte";
        } else if (size >= 1024 && size < 1048576) { // Kilobyte
            double k = (double) size / 1024.0;
            hrSize = formatNumber(k) + " Kb";
        } else if (size >= 1048576 && size < 1073741824) { // Megabyte
            double m = (double) size / 1048576.0;
            hrSize = formatNumber(m) + " Mb";
        } else if (size >= 1073741824 && size < 1099511627776L) { // Gigabyte
            double g = (double) size / 1073741824.0;
            hrSize = formatNumber(g) + " Gb";
        } else if (size >= 1099511627776L && size < 1125899906842624L) { // Terabyte
            double t = (double) size / 1099511627776.0;
            hrSize = formatNumber(t) + " Tb";
        } else if (size >= 1125899906842624L && size < 1152921504606846976L) { // Petabyte
            double p = (double) size / 1125899906842624.0;
            hrSize = formatNumber(p) + " Pb";
        } else if (size >= 1152921504606846976L) { // Exabyte
            double e = (double) size / 1152921504606847000.0;
            hrSize = formatNumber(e) + " Eb";
        } else {
            hrSize = "???";
        }
        return hrSize;
    }

    private static String formatNumber(double value) {
        // "#.##" shows at most two decimals and drops trailing zeros, so 2.346 gives "2.35" and
        // 3.0 gives "3". The decimal separator follows the default locale.
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value);
    }
}
