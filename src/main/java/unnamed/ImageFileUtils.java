/*
 * Static helpers for the vault's media files: removing files along with their MediaStore rows,
 * requesting a media rescan, decoding reduced or rotated bitmaps, switching a file into or out of
 * its ".bk" form through MediaVault, and reading free external storage. The three file decoders
 * first read only the image bounds with inJustDecodeBounds, then open the file again to decode
 * with a sample size, so each reads the file twice. The methods share no state. The restore task
 * uses scanMedia, and the private image loader uses decodeThumbnail.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ImageFileUtils {
    /**
     * Removes the MediaStore video row whose _data column equals the path, then deletes the file
     * itself if it is still present.
     */
    public static void deleteVideo(Context context, String videoPath) {
        context.getApplicationContext().getContentResolver().
                delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(videoPath)});
        File originalVideo = new File(videoPath);
        if (originalVideo.exists()) {
            originalVideo.delete();
        }
    }

    /**
     * Removes both paths' rows from the external and internal image tables, then deletes both
     * files. If deleting the secondary rows throws, the method returns before any file is touched,
     * and errors while deleting files are swallowed.
     */
    public static void deleteImagePair(Context context, String originalPath, String secondaryPath) {
        ContentResolver cr = context.getApplicationContext().getContentResolver();
        cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(originalPath)});
        cr.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(originalPath)});
        try {
            cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(secondaryPath)});
            cr.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "_data=?", new String[]{String.valueOf(secondaryPath)});
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            File originalFile = new File(originalPath);
            if (originalFile.exists()) {
                originalFile.delete();
            }
            File secondaryFile = new File(secondaryPath);
            if (secondaryFile.exists()) {
                secondaryFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the system scanner to index one file. The MIME type array is null, so the scanner
     * infers the type from the file extension.
     */
    public static void scanMedia(Context context, File imgFile) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{imgFile.getAbsolutePath()}, null, new EmptyScanListener());
    }

    /**
     * Returns a bitmap whose larger side is at most about 150 pixels, or null if the file is
     * missing or cannot be decoded; System.gc() runs on every path.
     */
    public static Bitmap decodeThumbnail(File file) {
        Bitmap bitmap = null;
        final int MAX_SIZE = 150;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsIn = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(boundsIn, null, options);
            } finally {
                boundsIn.close();
            }

            // Images no larger than 150 on either side are still halved.
            int scale = 2;
            if (options.outHeight > MAX_SIZE || options.outWidth > MAX_SIZE) {
                // Picks the smallest power of two that brings the larger side down to 150 or
                // below. For example, 1000 px gives mul 0.15, log ratio about 2.74, ceil 3, scale
                // 8, and a 125 px result.
                double mul = (double) MAX_SIZE / Math.max(options.outHeight, options.outWidth);
                scale = (int) Math.ceil(Math.log(mul) / Math.log(0.5));
                scale = 1 << scale;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            InputStream in = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.gc();
        }
        return bitmap;
    }

    /**
     * Returns a plain file unchanged. A ".bk" file goes through MediaVault.encryptHeader with the
     * app id, and the returned value is the result of MediaVault.removeBkExtension. Null is
     * returned if the file is missing or is not a regular file, or if the header step fails.
     */
    public static File decryptFile(File file, Context context) {
        File finalFile = null;
        if (file != null && file.exists() && file.isFile()) {
            if (!file.getName().endsWith(".bk")) {
                finalFile = file;
            } else {
                if (MediaVault.encryptHeader(file, AppIdReader.readAppId(context))) {
                    finalFile = MediaVault.removeBkExtension(file);
                }
            }
        }
        return finalFile;
    }

    /**
     * Returns an existing ".bk" file unchanged. Otherwise it runs MediaVault.decryptHeader with
     * the app id and renames the file by appending ".bk". If the file is missing, the header step
     * fails or the rename fails, it returns null.
     */
    public static File encryptFile(String origPath, Context context) {
        File finalFile = null;
        File newFile = new File(origPath);
        if (newFile.exists() && newFile.isFile()) {
            if (newFile.getName().endsWith(".bk")) {
                finalFile = newFile;
            } else {
                if (MediaVault.decryptHeader(newFile, AppIdReader.readAppId(context))) {
                    File destFile = new File(newFile.getAbsoluteFile() + ".bk");
                    if (newFile.renameTo(destFile)) {
                        finalFile = destFile;
                    }
                }
            }
        }
        return finalFile;
    }

    public static Bitmap getThumbnail(Context originalContext, int imageid) {
        return MediaStore.Images.Thumbnails.getThumbnail(originalContext.getContentResolver(), imageid, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }

    /**
     * Decodes the image at a sample size that targets about 200 pixels per side, measured after
     * the given rotation, and then rotates it. Angles other than 90 and 270 keep the width and
     * height as read.
     */
    public static Bitmap decodeRotated(File file, int angle) throws IOException {
        InputStream in = new FileInputStream(file);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, o);
        in.close();

        // Swap dimensions for images rotated by a quarter turn
        int scale;
        if (angle == 90 || angle == 270) {
            scale = o.outHeight;
        } else {
            scale = o.outWidth;
        }
        int scale1 = 1;
        if (angle == 90 || angle == 270) {
            scale1 = o.outWidth;
        } else {
            scale1 = o.outHeight;
        }
        InputStream in2 = new FileInputStream(file);
        Bitmap b = null;
        final int MAX_SIZE = 200;
        if (scale <= MAX_SIZE && scale1 <= MAX_SIZE) {
            b = BitmapFactory.decodeStream(in2);
        } else {
            // The sample size is the larger ratio, truncated. For example, a 4000x3000 image at 90
            // degrees gives ratios 15 and 20, so inSampleSize is 20.
            float ps = (float) scale / (float) MAX_SIZE;
            float ps1 = (float) scale1 / (float) MAX_SIZE;
            ps = Math.max(ps, ps1);
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = (int) ps;
            b = BitmapFactory.decodeStream(in2, null, o2);
        }
        in2.close();
        // Rotation happens after decoding, so the size check above uses the dimensions the image
        // will have once turned.
        if (angle > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        }
        return b;
    }

    /**
     * Returns free space on the external storage root in KiB, counting only blocks available to
     * the app.
     */
    public static long getAvailableStorage() {
        long availSize;
        if (Build.VERSION.SDK_INT >= 18) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
            availSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024;
        } else {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
            // The cast to long comes before the multiplication, so a large block count times the
            // block size does not overflow int.
            availSize = (long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1024;
        }
        return availSize;
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay above 128. For
     * example, 1000x800 gives halves 500 and 400, and the loop steps 1, 2 then 4, because 400/4 =
     * 100 is not above 128.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        final int reqHeight = 128;
        final int reqWidth = 128;
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes a file downsampled toward 128 pixels. Returns null, as BitmapFactory does, if the
     * file cannot be decoded.
     */
    public static Bitmap decodeSampled(String absolutePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absolutePath, options);
        options.inSampleSize = calculateSampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(absolutePath, options);
    }

}
