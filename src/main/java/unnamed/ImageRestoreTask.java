/*
 * Restores the selected hidden images to public storage on a background thread while a
 * non-cancelable progress dialog shows the count. The constructor builds the dialog, onPreExecute
 * shows it, and restoreImages decrypts each item to a temp file and moves it to its recorded
 * folder, or to the pictures folder if that move fails. After a successful move it removes the
 * encrypted copy, the thumbnail and the database row, then publishes the running count.
 * onPostExecute dismisses the dialog, resets the activity's buttons and edit state, shows a toast
 * with the count, and clears the activity's lists. It then starts a fresh PrivateImageLoader so
 * the grid is rebuilt from disk.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.image.BkavImagePrivateActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ImageRestoreTask extends AsyncTask<Void, Integer, Void> {
    final BkavImagePrivateActivity activity;
    ArrayList<PrivateImageItem> images;
    TextView percentView;
    TextView numberView;
    ProgressBar progressBar;
    TextView totalView;
    /**
     * Counts only images actually restored. It drives both the progress text and the final toast.
     */
    private int processedCount;
    private Dialog progressDialog;
    private int totalCount;
    /**
     * Checked before showing the toast, so no toast is shown once the host activity is gone or
     * finishing.
     */
    private WeakReference<Activity> activityRef;
    private Activity hostActivity;

    @Override
    protected final Void doInBackground(Void... unused) {
        return restoreImages();
    }

    @Override
    protected final void onPostExecute(Void unused) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Buttons are reset before the visibility logic below, because the selection they acted on
        // has been restored.
        BkavImagePrivateActivity.getRestoreButton(activity).setEnabled(false);
        BkavImagePrivateActivity.getDeleteButton(activity).setEnabled(false);
        BkavImagePrivateActivity.getRestoreButton(activity).setText(activity.getResources().getString(StringIds.button_restore));
        BkavImagePrivateActivity.setEditState(activity, 0);
        // Chooses between the empty placeholder and the grid based on the edit-mode adapter's
        // current contents.
        if (activity.editModeAdapter.isEmpty()) {
            BkavImagePrivateActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            BkavImagePrivateActivity.getGridView(activity).setVisibility(View.GONE);
            if (BkavImagePrivateActivity.getEditState(activity) == 1) {
                BkavImagePrivateActivity.setEditState(activity, 0);
                BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.GONE);
            }
            BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
        } else {
            if (BkavImagePrivateActivity.getEditState(activity) == 1) {
                BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.VISIBLE);
                BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
            } else {
                BkavImagePrivateActivity.getButtonLayout(activity).setVisibility(View.GONE);
                BkavImagePrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            }
            BkavImagePrivateActivity.getEmptyLayout(activity).setVisibility(View.GONE);
            BkavImagePrivateActivity.getGridView(activity).setVisibility(View.VISIBLE);
        }
        activity.editModeAdapter.notifyDataSetChanged();
        // The toast is shown only if the weakly held host is still alive and not finishing.
        Activity currentActivity = activityRef.get();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            Toast.makeText(hostActivity, processedCount + " " + activity.getResources().getString(StringIds.image_count_restore), Toast.LENGTH_SHORT).show();
        }
        // The selected entries and folder groups are cleared before the new loader runs, because
        // PrivateImageLoader appends to both lists rather than replacing them.
        BkavImagePrivateActivity.getSelectedEntries(activity).clear();
        activity.items.clear();
        BkavImagePrivateActivity.getGridView(activity).setAdapter(null);
        activity.loadTask = new PrivateImageLoader(activity, (byte) 0);
        activity.loadTask.execute(new Void[0]);
        activity.mode = 1;
        // Switches the grid back to two columns with the image adapter, in step with mode 1.
        BkavImagePrivateActivity.getGridView(this.activity).setNumColumns(2);
        BkavImagePrivateActivity.getGridView(activity).setAdapter(activity.imageAdapter);
        super.onPostExecute(unused);
    }

    @Override
    protected final void onProgressUpdate(Integer... progress) {
        // Only called after a successful restore, so totalCount is at least 1 here. Integer math
        // truncates, so 3 of 8 shows "37%".
        progressBar.setProgress(progress[0]);
        percentView.setText(processedCount * 100 / totalCount + "%");
        numberView.setText(Integer.toString(processedCount));
        super.onProgressUpdate(progress);
    }

    /**
     * Builds the progress views and the Dialog during construction, so the task is created on the
     * UI thread that owns hostActivity.
     */
    public ImageRestoreTask(BkavImagePrivateActivity activity, Activity hostActivity, ArrayList<PrivateImageItem> images) {
        super();
        this.activity = activity;
        this.activityRef = new WeakReference<Activity>(hostActivity);
        this.hostActivity = hostActivity;
        this.processedCount = 0;
        this.images = images;

        View view = View.inflate(hostActivity, LayoutIds5.dialog_progress_horizen, null);
        totalCount = images.size();
        percentView = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent);
        numberView = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent_number);
        progressBar = (ProgressBar) view.findViewById(ResourceIds5.progress_horizen_progressbar);
        totalView = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent_total);


        // The total is fixed at construction, so the progress bar max and the "/N" label both use
        // the list size as passed in.
        totalView.setText("/" + Integer.toString(images.size()));

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        progressBar.setMax(totalCount);

        progressDialog = new Dialog(hostActivity);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog is 13/14 of the screen width. For example, a 1080 px wide screen gives 1002
        // px.
        progressDialog.getWindow().setLayout(screenWidth * 13 / 14, LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(false);
    }

    /**
     * If the task is already cancelled, nothing is restored and null is returned.
     */
    private Void restoreImages() {
        if (!isCancelled()) {
            ArrayList<PrivateImageItem> imgs = images;
            ImageInfo imgInfo;
            ImageDatabase.getInstance(activity.getApplicationContext());
            int size = imgs.size();
            for (int i = 0; i < size; i++) {
                try {
                    String dir;
                    String fileName;
                    PrivateImageItem item;

                    // Walks the list from the last item to the first.
                    item = imgs.get(size - 1 - i);
                    // The database row is found by the hidden file name. When there is no row, the
                    // image goes to the public pictures directory, named with the first 17
                    // characters of its hidden name.
                    imgInfo = ImageDatabase.getByHiddenName(imgs.get(size - 1 - i).fileName);
                    if (imgInfo != null) {
                        dir = imgInfo.oldParent;
                        fileName = imgInfo.oldName;
                    } else {
                        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                        // A hidden name shorter than 17 characters throws here, and the catch
                        // below skips the item.
                        fileName = item.fileName.substring(0, 17);
                    }

                    // Prefixes the first writable storage root whose path the folder does not
                    // already contain. Internal storage is tried before external storage.
                    if (activity.internalStorage != null && activity.internalStorage.writable
                            && !dir.contains(activity.internalStorage.getPath())) {
                        dir = activity.internalStorage.getPath() + "/" + dir;
                    } else if (activity.externalStorage != null && activity.externalStorage.writable
                            && !dir.contains(activity.externalStorage.getPath())) {
                        dir = activity.externalStorage.getPath() + "/" + dir;
                    }
                    File enFile = new File(item.filePath);
                    // The temp copy is decrypted with the activity's secret key. If it is null or
                    // missing, the item is neither moved nor counted.
                    File dFile = MediaVault.decryptToTempFile(hostActivity, new File(item.filePath), activity.secretKey);
                    File imgFile = MediaVault.createFileInDir(dir, fileName);
                    if (dFile != null && dFile.exists() && imgFile != null) {
                        boolean restored = true;

                        // If the target already exists, the database row and the temp copy are
                        // dropped and the target is rescanned.
                        if (imgFile.exists()) {
                            if (imgInfo != null) {
                                ImageDatabase.deleteByHiddenName(imgInfo);
                            }
                            dFile.delete();
                            ImageFileUtils.scanMedia(activity, imgFile);
                        } else if (MediaVault.moveFile(dFile, imgFile)) {
                            if (imgInfo != null) {
                                File imgThumbFile = new File(imgInfo.thumbPath);
                                if (imgThumbFile.exists()) {
                                    imgThumbFile.delete();
                                }
                                ImageDatabase.deleteByHiddenName(imgInfo);
                            }
                            enFile.delete();
                            ImageFileUtils.scanMedia(activity, imgFile);
                        } else {
                            // Original location not writable: restore into the pictures folder instead
                            dir = MediaVault.getPicturesDirPath();
                            // The trailing ".bk" is removed, e.g. "a.jpg.bk" becomes "a.jpg".
                            fileName = item.fileName.endsWith(".bk")
                                    ? item.fileName.substring(0, item.fileName.length() - ".bk".length())
                                    : item.fileName;
                            imgFile = MediaVault.createFileInDir(dir, fileName);
                            if (MediaVault.moveFile(dFile, imgFile)) {
                                if (imgInfo != null) {
                                    File imgThumbFile = new File(imgInfo.thumbPath);
                                    if (imgThumbFile.exists()) {
                                        imgThumbFile.delete();
                                    }
                                    ImageDatabase.deleteByHiddenName(imgInfo);
                                    ImageFileUtils.scanMedia(activity, imgFile);
                                }
                                enFile.delete();
                            } else {
                                dFile.delete();
                                restored = false;
                            }
                        }
                        // Not counted when the fallback move fails.
                        if (restored) {
                            processedCount++;
                            publishProgress(processedCount);
                        }
                    }

                } catch (Exception e) {
                    // Any exception skips the rest of this item, including the startAsyncDelete
                    // call below.
                    continue;
                }

                // Runs once for each item that does not throw.
                BackupManager2.startAsyncDelete(hostActivity);
            }
            // Up to API 17, a media-mounted broadcast for the external storage root triggers a
            // rescan. Later versions send a scan-file broadcast for the same root instead.
            if (Build.VERSION.SDK_INT <= 17) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        // Shows the dialog built in the constructor before doInBackground starts.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        // Cancellation only dismisses the dialog. Images already moved stay restored, and the
        // activity state is left untouched.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onCancelled();
    }

}
