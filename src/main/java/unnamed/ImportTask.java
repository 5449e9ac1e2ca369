/*
 * Moves the selected gallery images into the app's encrypted photo store while a progress dialog
 * with two bars tracks the work. The constructor builds the dialog and sets the count bar's
 * maximum to the number of items. onPreExecute shows the dialog, doInBackground walks the list in
 * importImages, and onProgressUpdate drives the byte bar and the count bar from the values
 * published there. For each image a thumbnail is made or reused, the file is encrypted, renamed
 * and recorded in ImageDatabase, and the original is deleted. onPostExecute closes the dialog,
 * reports the number imported and finishes the import activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImageImportActivity;
import com.braverex.safebox.image.BkavImagePrivateActivity;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public final class ImportTask extends
        AsyncTask<ArrayList<MessageItem>, Integer, Void> implements
        DialogInterface.OnCancelListener {
    /**
     * The import screen; importImages reads its secret key, storage paths and settings, and
     * onPostExecute finishes it.
     */
    final BkavImageImportActivity activity;
    private Context context;
    /**
     * Weak reference to the host activity, checked before the dialog is shown or dismissed.
     */
    WeakReference<Activity> activityRef;
    /**
     * Number of images encrypted so far; it drives the percent text and is reported as the import
     * count.
     */
    private int count;
    private int total;
    private Dialog progressDialog;
    TextView percentText;
    TextView countText;
    ProgressBar countProgress;
    ProgressBar fileProgress;
    TextView totalText;
    /**
     * Thumbnail for the item being processed; it is set before encryption and moved under the
     * encrypted file's new name after renaming.
     */
    File thumbnailFile;
    File thumbnailDir;

    public ImportTask(BkavImageImportActivity activity,
            Activity activity2, ArrayList<MessageItem> items) {
        super();
        this.activity = activity;
        context = activity2;
        activityRef = new WeakReference<Activity>(activity2);
        count = 0;
        View v;
        v = View.inflate(activity2, LayoutIds5.file_dialog_progress, null);
        total = items.size();
        percentText = (TextView) v
                .findViewById(ResourceIds5.progress_horizen_percent);
        countText = (TextView) v
                .findViewById(ResourceIds5.progress_horizen_percent_number);
        countProgress = (ProgressBar) v
                .findViewById(ResourceIds5.progress_count_horizen_progressbar);
        fileProgress = (ProgressBar) v
                .findViewById(ResourceIds5.progress_file_horizen_progressbar);
        totalText = (TextView) v
                .findViewById(ResourceIds5.progress_horizen_percent_total);
        totalText.setText("/" + Integer.toString(items.size()));

        int mWidth = activity.getResources().getDisplayMetrics().widthPixels;
        countProgress.setMax(total);
        progressDialog = new Dialog(activity2);
        Window window = progressDialog.getWindow();
        window.getDecorView().setBackgroundResource(
                android.R.color.transparent);
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        window.setGravity(Gravity.CENTER_VERTICAL);
        // The dialog is 13/14 of the screen width; for example 1080 px gives 1080*13/14 = 1002 px
        // after integer division.
        window.setLayout(mWidth * 13 / 14,
                LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    /**
     * Encrypt individual file
     * 
     * @param src Source to encrypted file
     * @param target to encrypted file
     * @param crypto crypto instance
     */
    private void encryptFile(File src, File target, Crypto crypto) {
        OutputStream fileStream = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            Entity entity = new Entity("");
            // Data is copied in 8 KB chunks through the cipher stream built for the Entity, so the
            // target receives only ciphertext.
            byte[] buffer = new byte[8192];
            fileStream = new BufferedOutputStream(
                    new FileOutputStream(target));
            out = crypto.getCipherOutputStream(
                    fileStream, entity);
            FileInputStream originalFileStream;
            originalFileStream = new FileInputStream(src);
            in = new BufferedInputStream(originalFileStream);
            long readCount = 0;
            int readSize;
            do {
                readSize = in.read(buffer);
                readCount += readSize;
                if (readSize > 0) {
                    out.write(buffer, 0, readSize);
                }
                // Publishes (bytes so far, images done) after each read so the byte bar follows
                // this file; its maximum was set from the file length just before this method was
                // called.
                publishProgress((int) readCount, count);
            } while (readSize > 0);
            in.close();
            out.close();
            fileStream.close();
            originalFileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(fileStream);
            // The streams are closed quietly and the error is rethrown unchecked, so importImages
            // can delete the partial target and stop.
            throw new RuntimeException(e);
        }
    }

    /**
     * Encrypt all selected image files
     * 
     * @param items list of selected items
     */
    private Void importImages(ArrayList<MessageItem>... items) {
        AppUtils.appendLog("SafeBox::ImageImport:ImportTask:free Space:" + ImageFileUtils.getAvailableStorage());
        ArrayList<MessageItem> selectedItem = items[0];
        int len = selectedItem.size();
        String thumbPath, originalPath;
        // Get data source
        ImageDatabase imageDatabase = ImageDatabase
                .getInstance(activity.getApplicationContext());
        // With an empty key nothing is imported, and returning here also skips the media scan
        // broadcast and the backup call.
        if (activity.secretKey.equals("")) {
            return null;
        }
        for (int i = 0; i < len; i++) {
            try {
                // Cancellation is checked only between files, so a file already being encrypted is
                // finished first.
                if (isCancelled()) {
                    return null;
                }
                AppUtils.appendLog(
                        "SafeBox::ImageImport::ImportTask::crypto: "
                                + activity.secretKey.equals("")
                                + ","
                                + (activity.secretKey == null));
                // Get data for image source
                MessageItem item = selectedItem.get(len - i - 1);
                originalPath = item.body;
                File originalFile = new File(originalPath);
                File destFile = new File(
                        MediaVault.getPhotoDir(context),
                        item.address);
                Crypto crypto = new Crypto(new CryptoKeyChain(context,
                        activity.secretKey), new SystemNativeCryptoLibrary());
                // Files whose name contains .bk are skipped and not counted.
                if (!originalFile.getName().contains(".bk")) {
                    thumbnailFile = null;
                    thumbnailDir = context.getDir("image_thumbnail",
                            Context.MODE_PRIVATE);
                    try {

                        thumbPath = BkavImageImportActivity.getThumbnailPath(
                                activity, item.threadId);
                        thumbnailFile = null;
                        thumbnailDir = context.getDir("image_thumbnail",
                                Context.MODE_PRIVATE);

                        try {
                            // An existing media-store thumbnail file is reused; a returned path
                            // whose file is gone counts as no thumbnail.
                            String todelete = BkavImageImportActivity
                                    .getThumbnailPath(activity, item.threadId);
                            if (todelete != null) {
                                File deleteFile = new File(todelete);
                                if (!deleteFile.exists())
                                    todelete = null;
                            }
                            int orient = item.type;
                            if (todelete != null) {
                                // For a rotated image, a freshly decoded rotated bitmap is saved
                                // as JPEG in the private thumbnail folder under the encrypted
                                // file's name; an unrotated image reuses the media-store file
                                // itself.
                                if (orient != 0) {
                                    Bitmap bitmap = ImageFileUtils
                                            .decodeRotated(new File(todelete),
                                                    item.type);
                                    thumbnailFile = new File(thumbnailDir,
                                            destFile.getName());
                                    if (null != bitmap) {
                                        MediaVault.saveBitmapAsJpeg(bitmap,
                                                thumbnailFile);
                                    }
                                } else {
                                    thumbnailFile = new File(todelete);
                                }
                            } else {
                                Bitmap bitmap = null;
                                // With no stored thumbnail, a rotated image is decoded from the
                                // original and an unrotated one is fetched by its threadId; if
                                // either gives null, the original is decoded as a thumbnail.
                                if (orient != 0) {
                                    bitmap = ImageFileUtils.decodeRotated(
                                            originalFile,
                                            item.type);
                                } else {
                                    bitmap = ImageFileUtils.getThumbnail(
                                            context, item.threadId);
                                }

                                if (null == bitmap) {
                                    bitmap = ImageFileUtils
                                            .decodeThumbnail(originalFile);
                                }

                                thumbnailFile = new File(thumbnailDir,
                                        destFile.getName());
                                MediaVault.saveBitmapAsJpeg(bitmap,
                                        thumbnailFile);
                            }

                        } catch (Exception e) {
                            // Thumbnail failures are only printed; encryption goes ahead, possibly
                            // with no thumbnail file.
                            e.printStackTrace();
                        }
                        // The -1 marker tells onProgressUpdate to use the second value, the
                        // original's size in bytes, as the byte bar's maximum.
                        publishProgress(-1, (int) originalFile.length());
                        encryptFile(originalFile, destFile, crypto);

                    } catch (RuntimeException e1) {

                        // A failure while encrypting deletes the partial target and ends the whole
                        // import, skipping the remaining items and the final broadcast.
                        destFile.delete();
                        e1.printStackTrace();
                        return null;
                    } catch (Exception e) {

                        destFile.delete();
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    continue;
                }

                // Counted as soon as encryption succeeds, before the rename result is checked.
                count++;
                // Rename the encrypted file and clean up the source entries
                File f2 = null;
                // A null name leaves the encrypted file unrecorded and the original in place, and
                // the loop moves on.
                String filePath = MediaVault.renameWithTimestamp(destFile);
                if (filePath == null) {
                    continue;
                }
                if (filePath != null) {
                    // The thumbnail takes the new file name minus its last three characters; a
                    // 20-character name gives a 17-character thumbnail name.
                    f2 = new File(thumbnailDir, filePath.substring(0,
                            filePath.length() - 3));
                    MediaVault.moveFile(thumbnailFile, f2);
                    ImageFileUtils.deleteImagePair(activity, originalPath,
                            thumbPath);
                    ImageInfo imageInfo;
                    String moduleSource = originalFile.getParentFile()
                            .getAbsolutePath();
                    // The source folder is cut down to a path relative to its storage root; for
                    // example /storage/emulated/0/DCIM/Camera with that external root becomes
                    // /DCIM/Camera.
                    moduleSource = moduleSource.replace(Environment
                            .getExternalStorageDirectory().getAbsolutePath(),
                            "");
                    if (activity.internalStorage != null) {
                        moduleSource = moduleSource
                                .replace(activity.internalStorage.getPath(),
                                        "");
                    }
                    if (activity.externalStorage != null) {
                        moduleSource = moduleSource
                                .replace(activity.externalStorage.getPath(),
                                        "");
                    }

                    // The record's timestamp is parsed from the first 13 characters of the new
                    // name, so renameWithTimestamp's result must start with 13 digits.
                    imageInfo = new ImageInfo(
                            item.address,
                            filePath,
                            moduleSource,
                            f2.getAbsolutePath(),
                            Long.parseLong(filePath.substring(0, 13)),
                            activity.settings2.getString("HavePhoneNumber", ""));
                    if (imageDatabase != null) {
                        ImageDatabase.insert(imageInfo);
                    }
                }

                // The original is removed only after the record step, and then the media store is
                // told about the change.
                originalFile.delete();
                ImageFileUtils.scanMedia(context, originalFile);
            } catch (Exception e) {
                // A failure in the later steps sets multiSelect on the activity, is logged, and
                // the loop goes on to the next item.
                activity.multiSelect = true;
                e.printStackTrace();
                AppUtils.appendLog("SafeBox::ImageImport::ImportTask::exception: " + e.getMessage());
            }
        }

        // Up to API 17 a media-mounted broadcast rescans external storage; newer versions get a
        // scan-file request for its root.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri
                            .parse("file://"
                                    + Environment
                                            .getExternalStorageDirectory())));
        } else {// API 18 or higher
            activity.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .parse("file://"
                                    + Environment
                                            .getExternalStorageDirectory())));
        }
        BackupManager2.startAsyncDelete(context);
        return null;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown only while the host activity exists and is not finishing, so no
        // window is attached to a closing activity.
        Activity activity = activityRef.get();
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (progressDialog != null) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        }
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(ArrayList<MessageItem>... arg0) {
        return importImages(arg0);
    }

    @Override
    protected void onCancelled() {

        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }
        }
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        // Only the dialog dismissal is guarded by the weak reference; the navigation below uses
        // the activity field and always runs.
        if (activityRef.get() != null) {
            final Activity activity = activityRef.get();

            if (activity != null && !activity.isFinishing()) {
                try {
                    
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    progressDialog = null;
                } catch (Exception e) {
                    // Ignored
                }
               
            }
        }
        // goto private album
        if (!BkavImageImportActivity.isFromPrivateActivity(activity)) {
            // When the import was not opened from the private album, that album is started in a
            // new task with the import count as an extra.
            Intent i = new Intent(activity, BkavImagePrivateActivity.class);
            i.putExtra("extra_number_image_import", count);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        } else {
            // Otherwise the count goes back to the calling private album as a RESULT_OK result.
            Intent result_ = new Intent();
            result_.putExtra("extra_number_image_import", count);
            activity.setResult(Activity.RESULT_OK, result_);
        }
     
        activity.finish();
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // A first value of -1 sets the byte bar's maximum; any other pair is bytes read and images
        // done. The percent uses integer division, so 3 of 8 images shows 300/8 = 37%.
        if (values[0] == -1) {
            fileProgress.setMax(values[1]);
        } else {
            fileProgress.setProgress(values[0]);
            countProgress.setProgress(values[1]);
            percentText.setText(count * 100 / total + "%");
            countText.setText(Integer.toString(count));
        }

        super.onProgressUpdate(values);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels with interruption; importImages stops at the next item boundary.
        this.cancel(true);
    }

}
