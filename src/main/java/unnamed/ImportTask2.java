/*
 * Encrypts the selected images into the photo directory in the background, behind a dialog that
 * shows per-file and overall progress. For each item it builds a thumbnail and streams the source
 * through a Crypto cipher stream into a new file. It then renames that file with a timestamp,
 * moves the thumbnail to match, records an ImageInfo row and deletes the source. Progress travels
 * through publishProgress as Integer pairs that onProgressUpdate reads. When the task ends
 * uncancelled it shows the imported count and finishes the activity.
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
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.image.SendActionImageImportActivity;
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
import com.braverex.mobile.bms.batman.R;

public final class ImportTask2 extends AsyncTask implements DialogInterface.OnCancelListener {
    final SendActionImageImportActivity activity;
    /**
     * Held weakly so a closed activity can be collected while the task runs; the UI callbacks
     * check it before touching the dialog.
     */
    WeakReference<Activity> activityRef;
    private Context context;
    /**
     * Counts the files fully encrypted; it drives the percentage, the count text and the final
     * toast.
     */
    private int importedCount;
    TextView countText;
    ProgressBar countProgressBar;
    TextView percentText;
    ProgressBar fileProgressBar;
    private Dialog progressDialog;
    TextView totalText;
    private int totalCount;
    /**
     * Per-item scratch state shared between the thumbnail step and the move after encryption; it
     * is reset at the start of each item.
     */
    File thumbnailFile;
    File thumbnailDir;
    /**
     * Streams file into file2 through the cipher stream in 8 KB chunks, reporting the bytes read
     * so far. Errors are printed and rethrown, so the caller drops the partial file.
     */
    private void encryptFile(File file, File file2, Crypto crypto){
        OutputStream bufferedOutputStream = null;
        FileInputStream fileInputStream = null;
        try{
            int readBytes;
            // The entity is bound into the cipher stream, so reading the file back needs the same
            // entity name.
            Entity entity = new Entity("");
            byte[] buffer = new byte[8192];
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
            OutputStream cipherStream = crypto.getCipherOutputStream(bufferedOutputStream, entity);
            fileInputStream = new FileInputStream(file);
            InputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            long total = 0;
            do{
                readBytes = bufferedInputStream.read(buffer);
                total += (long) readBytes;
                if(readBytes >0)
                    cipherStream.write(buffer, 0, readBytes);
                // Each chunk reports the running byte total together with the count of files done,
                // which onProgressUpdate puts on the file bar and the count bar.
                publishProgress(new Integer[]{(int)total, this.importedCount});
            } while(readBytes >0);

            bufferedInputStream.close();
            // The cipher stream is closed before the file stream under it so that it can flush
            // what it still holds.
            cipherStream.close();
            bufferedOutputStream.close();
            fileInputStream.close();
        }catch (Exception e){
            e.printStackTrace();
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(bufferedOutputStream);
            throw new RuntimeException(e);
        }
    }
    private Void importImages(ArrayList<MessageItem>... params){
        int i = 0;
        int j;

        AppUtils.appendLog("SafeBox::ImageImport:ImportTask:free Space:" + ImageFileUtils.getAvailableStorage());
        // Only the first list is used; doInBackground passes the execute arguments straight
        // through.
        ArrayList<MessageItem> items = (ArrayList) params[0];
        j = items.size();

        // When secretKey equals the empty string nothing is imported, no broadcast is sent and no
        // delete pass starts. The task still finishes and reports zero.
        if (!this.activity.secretKey.equals("")) {

        for(;;){
            if( i < j){
                try{
                    // Cancellation is checked only here, between items, so a file already being
                    // encrypted runs to the end.
                    if(isCancelled()){
                        return null;
                    }
                    AppUtils.appendLog("SafeBox::ImageImport::ImportTask::crypto: " + (this.activity.secretKey.equals("")) + "," + (this.activity.secretKey == null));
                    // Items are taken from the end backwards: with 3 items, i = 0, 1, 2 reads
                    // indexes 2, 1, 0.
                    MessageItem messageItem = items.get((j - 1) - i);
                    String oldPath = messageItem.body;
                    File toCopFile = new File(oldPath);
                    File newPathFile = new File(MediaVault.getPhotoDir(this.context), messageItem.address);
                    Crypto crypto = new Crypto(new CryptoKeyChain(this.context, this.activity.secretKey), new SystemNativeCryptoLibrary());
                    // already encrypted files are skipped
                    if( !toCopFile.getName().contains(".bk")){
                        this.thumbnailFile = null;
                        // Mode 0 is Context.MODE_PRIVATE, so the thumbnail directory is private to
                        // the app.
                        this.thumbnailDir = this.context.getDir("image_thumbnail", 0);
                        String thumbnailPath = null;
                        try{
                            thumbnailPath = SendActionImageImportActivity.getThumbnailPath(this.activity, messageItem.threadId);
                            this.thumbnailFile = null;
                            this.thumbnailDir = this.context.getDir("image_thumbnail", 0);
                            String thumbnailSource = SendActionImageImportActivity.getThumbnailPath(this.activity, messageItem.threadId);
                            try {
                                // A stored thumbnail path counts only if the file still exists;
                                // otherwise a thumbnail is made from the media thumbnail or from
                                // the source image.
                                if (thumbnailSource != null) {
                                    if (!new File(thumbnailSource).exists()) {
                                        thumbnailSource = null;
                                    }
                                }
                                int rotation = messageItem.type;
                                if (thumbnailSource != null) {
                                    // A rotated item gets a freshly rotated copy saved under the
                                    // new file's name. An unrotated one reuses the existing
                                    // thumbnail file, which is later moved.
                                    if (rotation != 0) {
                                        Bitmap bitmap = ImageFileUtils.decodeRotated(new File(thumbnailSource), messageItem.type);
                                        this.thumbnailFile = new File(this.thumbnailDir, newPathFile.getName());
                                        if (bitmap != null) {
                                            MediaVault.saveBitmapAsJpeg(bitmap, this.thumbnailFile);
                                        }
                                    } else {
                                        this.thumbnailFile = new File(thumbnailSource);
                                    }
                                } else{
                                    // With no stored thumbnail, an unrotated image asks for the
                                    // media thumbnail by thread id and a rotated one decodes the
                                    // source rotated. A plain decode of the source is the last
                                    // fallback.
                                    Bitmap thumbnailSegueBitmap = rotation == 0 ? ImageFileUtils.getThumbnail(this.context, messageItem.threadId) : ImageFileUtils.decodeRotated(new File(toCopFile.getAbsolutePath()), messageItem.type);
                                    if (thumbnailSegueBitmap == null) {
                                        thumbnailSegueBitmap = ImageFileUtils.decodeThumbnail(new File(toCopFile.getAbsolutePath()));
                                    }
                                    this.thumbnailFile = new File(this.thumbnailDir, newPathFile.getName());
                                    MediaVault.saveBitmapAsJpeg(thumbnailSegueBitmap, this.thumbnailFile);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The -1 first sizes the file bar to this file's length, in bytes,
                            // before encryptFile starts reporting.
                            publishProgress(new Integer[]{-1, (int) toCopFile.length()});
                            encryptFile(toCopFile, newPathFile, crypto);
                        }catch (RuntimeException e42){
                            newPathFile.delete();
                            e42.printStackTrace();
                            return null;
                        }catch(Exception e5){
                            newPathFile.delete();
                            e5.printStackTrace();
                            return null;
                        }
                        this.importedCount++;
                        // On null there is no thumbnail move and no database row, and the source
                        // is kept.
                        String encryptedName = MediaVault.renameWithTimestamp(newPathFile);
                        if (encryptedName != null) {
                            File thumbnailEncrypted = new File(this.thumbnailDir, encryptedName.substring(0, encryptedName.length() - 3));
                            MediaVault.moveFile(this.thumbnailFile, thumbnailEncrypted);
                            // The stored folder is the source's parent with the external storage
                            // root removed, and also the internal and external storage paths when
                            // they are known. For example, /storage/emulated/0/DCIM/Camera becomes
                            // /DCIM/Camera when /storage/emulated/0 is the external root.
                            String path = toCopFile.getParentFile().getAbsolutePath();
                            path = path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "");
                            if (this.activity.internalStorage != null) {
                                path = path.replace(this.activity.internalStorage.getPath(), "");
                            }
                            if (this.activity.externalStorage != null) {
                                path = path.replace(this.activity.externalStorage.getPath(), "");
                            }
                            // The first 13 characters of encryptedName are parsed as a long, so
                            // the name must start with 13 digits. Otherwise the item fails into
                            // the outer catch with its source still in place.
                            ImageInfo imageInfo = new ImageInfo(messageItem.address, encryptedName, path, thumbnailEncrypted.getAbsolutePath(), Long.parseLong(encryptedName.substring(0, 13)), this.activity.settings3.getString("HavePhoneNumber", ""));
                            if (ImageDatabase.getInstance(this.activity.getApplicationContext()) != null) {
                                ImageDatabase.insert(imageInfo);
                            }
                            // The source and its thumbnail are deleted only after the row is
                            // written, and then the media scanner is run on the removed path.
                            ImageFileUtils.deleteImagePair(this.activity, oldPath, thumbnailPath);
                            toCopFile.delete();
                            ImageFileUtils.scanMedia(this.context, toCopFile);
                        }
                    }
                }catch (Exception e6) {
                    this.activity.selectionEnabled = true;
                    e6.printStackTrace();
                    AppUtils.appendLog("SafeBox::ImageImport::ImportTask::exception: " + e6.getMessage());
                }
                i++;
            }else{
                break;
            }
        }

        // API 17 and below get a MEDIA_MOUNTED broadcast for the external storage root; newer
        // versions get a scan request for the same URI.
        if (Build.VERSION.SDK_INT <= 17) {
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        BackupManager2.startAsyncDelete(this.context);
        }
        return null;
    }
    /**
     * Cancelling the dialog cancels the task, and the loop stops at its next between-item check.
     */
    public void onCancel(DialogInterface dialogInterface)
    {
        cancel(true);
    }
    @Override
    protected final Object doInBackground(Object[] os) {
        return importImages((ArrayList<MessageItem>[]) os);
    }

    /**
     * The dialog is dismissed only while the activity is alive and not finishing, because
     * dismissing on a gone window can throw.
     */
    protected final void onCancelled() {
        if (this.activityRef != null) {
            Activity activity = this.activityRef.get();
            if (!(activity == null)) {
                if (!activity.isFinishing()) {
                    if (!(this.progressDialog == null)) {
                        if (this.progressDialog.isShowing()) {
                            this.progressDialog.dismiss();
                        }
                    }
                }
            }
        }
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // activityRef needs no null check here because the constructor always sets it.
        Activity activity = this.activityRef.get();
        if (activity != null && ! activity.isFinishing() ) {
            try {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                this.progressDialog = null;
            } catch (Exception e) {
            }
        }
        // The toast and finish run even when the dialog could not be dismissed, so the activity
        // closes after every uncancelled run.
        Toast.makeText(this.activity, importedCount + " " + this.activity.getResources().getString(R.string.image_count_imported), Toast.LENGTH_SHORT).show();
        this.activity.finish();
        super.onPostExecute((Void) obj);
    }

    protected final void onPreExecute() {
        Activity activity = this.activityRef.get();
        // The dialog is built in the constructor, so here it is only shown.
        if (activity != null && !activity.isFinishing() && !(this.progressDialog == null)) {
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        }
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object[] values) {
        Integer[] intValue = (Integer[]) values;
        // -1 announces the size of the next file
        if (intValue[0] == -1) {
            this.fileProgressBar.setMax(intValue[1].intValue());
        } else {
            this.fileProgressBar.setProgress(intValue[0].intValue());
            this.countProgressBar.setProgress(intValue[1].intValue());
            // The percentage uses integer division: with 2 of 3 done, 200 / 3 gives 66%.
            this.percentText.setText((this.importedCount * 100) / totalCount + "%");
            this.countText.setText(Integer.toString(this.importedCount));
        }
        super.onProgressUpdate(intValue);
    }

    /**
     * Builds the whole progress dialog up front. The second argument must be an Activity because
     * it is cast for the Dialog, and both the weak reference and the context point to it.
     */
    public ImportTask2(SendActionImageImportActivity act, Activity activity, ArrayList<MessageItem> items) {
        this.activity = act;
        this.context = activity;
        this.activityRef = new WeakReference(activity);
        this.importedCount = 0;
        View progressView = View.inflate(this.context, R.layout.file_dialog_progress, null);
        this.totalCount = items.size();
        this.percentText = (TextView) progressView.findViewById(R.id.progress_horizen_percent);
        this.countText = (TextView) progressView.findViewById(R.id.progress_horizen_percent_number);
        this.countProgressBar = (ProgressBar) progressView.findViewById(R.id.progress_count_horizen_progressbar);
        this.fileProgressBar = (ProgressBar) progressView.findViewById(R.id.progress_file_horizen_progressbar);
        this.totalText = (TextView) progressView.findViewById(R.id.progress_horizen_percent_total);
        this.totalText.setText("/" + Integer.toString(items.size()));
        int screenWidth = act.getResources().getDisplayMetrics().widthPixels;
        this.countProgressBar.setMax(totalCount);
        this.progressDialog = new Dialog((Activity) this.context);
        this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(progressView);
        this.progressDialog.setCancelable(false);
        // Gravity 16 is Gravity.CENTER_VERTICAL. The width is 13/14 of the screen, e.g. 1014 px on
        // a 1092 px screen, and -2 is WRAP_CONTENT for the height.
        this.progressDialog.getWindow().setGravity(16);
        this.progressDialog.getWindow().setLayout((screenWidth * 13) / 14, -2);
        this.progressDialog.setCancelable(false);
    }

}
