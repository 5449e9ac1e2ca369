/*
 * Moves selected private videos out of the vault into public storage in the background, behind a
 * horizontal progress dialog. The constructor builds the dialog and sizes the bar to the list.
 * restoreVideos walks the list from its end and decrypts each file. It moves the file to its
 * recorded original folder and name, or to the movies directory. On success it deletes the
 * database record and thumbnail and asks for a media scan. Each handled item publishes its index
 * to update the dialog. onPostExecute starts DatabaseCopyTask, closes the dialog, sets the layouts
 * for the empty or edit state and toasts the restored count.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class VideoRestoreTask extends AsyncTask {
    final BkVideoPrivateActivity activity;
    private WeakReference<Activity> activityRef;
    /**
     * Taken from the weak reference at construction, so it is the host activity passed in. It is
     * checked for isFinishing before the toast.
     */
    private Activity attachedActivity;

    private Resources resources;

    private Activity context;
    TextView percentText;
    TextView countText;
    ProgressBar progressBar;
    TextView totalText;
    TextView titleText;
    private String title;
    /**
     * List size fixed at construction; it is the bar's maximum and the divisor for the percentage.
     */
    private int total;
    /**
     * Incremented on the background thread for each restored or already-present video, and read on
     * the UI thread in progress and post-execute.
     */
    private int restoredCount;
    private Dialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Only the first execute parameter is used, and it must be an ArrayList of PrivateVideo.
        ArrayList[] videosToRestore = { (ArrayList) params[0] };
        return restoreVideos(videosToRestore);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Void voidResult = (Void) result;
        // DatabaseCopyTask is started before the dialog is dismissed. execute returns at once, so
        // the UI updates below are not delayed.
        new DatabaseCopyTask(activity).execute(new Void[] { null, null, null });

        if ( (progressDialog != null) && (progressDialog.isShowing()) ) {
            progressDialog.dismiss();
        }
        if ( BkVideoPrivateActivity.getVideoAdapter(activity).isEmpty() ) {
            BkVideoPrivateActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            BkVideoPrivateActivity.getVideoGrid(activity).setVisibility(View.GONE);
            if ( BkVideoPrivateActivity.getEditMode(activity) == 1 ) {
                BkVideoPrivateActivity.setEditMode(activity, 0);
                BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.GONE);
            }
            BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
        } else {
            // With items left, edit mode 1 shows the action layout in place of the add/edit bar;
            // otherwise the bar is shown.
            if ( BkVideoPrivateActivity.getEditMode(activity) == 1 ) {
                BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.VISIBLE);
                BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
            } else {
                BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.GONE);
                BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            }
            BkVideoPrivateActivity.getEmptyLayout(activity).setVisibility(View.GONE);
            BkVideoPrivateActivity.getVideoGrid(activity).setVisibility(View.VISIBLE);
        }
        BkVideoPrivateActivity.getHandler(activity).sendMessage(BkVideoPrivateActivity.getHandler(activity).obtainMessage());

        // The toast is skipped if the host activity is already finishing, for example when it was
        // closed during the restore.
        if ( (attachedActivity != null) && (!attachedActivity.isFinishing()) ) {
            String toastText = restoredCount + " "
                    + activity.getResources().getString(StringIds.video_count_restore);
            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(voidResult);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
        // The bar shows the number of items handled so far.
        this.progressBar.setProgress(progress[0] + 1);
        // The percentage counts only successful restores, while the bar counts every handled item.
        // Integer math rounds down: after 3 items with one failure, the bar is at 3 and the text
        // reads 66%. Progress is published only inside the loop, so total is at least 1 whenever
        // this runs.
        int percentage = 100 * this.restoredCount / total;
        this.percentText.setText(percentage + "%");
        this.countText.setText(Integer.toString(restoredCount));

        super.onProgressUpdate(values);
    }

    public VideoRestoreTask(BkVideoPrivateActivity videoActivity,
                            Activity hostActivity, ArrayList videoList) {
        this.activity = videoActivity;

        this.activityRef = new WeakReference<>(hostActivity);
        this.attachedActivity = activityRef.get();
        this.resources = hostActivity.getResources();
        this.title = resources.getString(StringIds.box_loading);
        this.restoredCount = 0;
        this.context = hostActivity;

        View dialogView = View.inflate(hostActivity, LayoutIds5.dialog_progress_horizen, null);
        this.percentText = (TextView) dialogView.findViewById(ResourceIds5.progress_horizen_percent);
        this.countText = (TextView) dialogView.findViewById(ResourceIds5.progress_horizen_percent_number);
        this.progressBar = (ProgressBar) dialogView.findViewById(ResourceIds5.progress_horizen_progressbar);
        this.totalText = (TextView) dialogView.findViewById(ResourceIds5.progress_horizen_percent_total);
        // Shown as "/" followed by the list size, for example "/5" next to the running count.
        String totalString = "/" + Integer.toString(videoList.size());
        this.totalText.setText(totalString);
        this.titleText = (TextView) dialogView.findViewById(ResourceIds5.progress_horizen_title);
        this.titleText.setText(this.title);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        this.total = videoList.size();
        this.progressBar.setMax(this.total);
        this.progressDialog = new Dialog(hostActivity);

        this.progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(dialogView);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // The dialog width is 13/14 of the screen width, so 1080 px gives 1002 px. -2 is
        // WRAP_CONTENT for the height.
        this.progressDialog.getWindow().setLayout(screenWidth * 13 / 14, -2);
        this.progressDialog.setCancelable(false);
    }

    private Void restoreVideos(ArrayList<PrivateVideo>... lists) {
        // Cancellation is checked once. Once started, the whole list is processed.
        boolean cancelled = isCancelled();
        if (!cancelled) {
            ArrayList<PrivateVideo> videos = lists[0];
            // Called before the static VideoDatabase lookups. Its return value is not kept.
            VideoDatabase
                    .getInstance(this.activity.getApplicationContext());
            int size = videos.size();

            for (int j = 0; j < size; j++) {
                try {
                    // Takes items from the last to the first while j counts up from 0. j is what
                    // progress reports, so the bar advances steadily.
                    PrivateVideo video = videos.get(size - 1 - j);

                    VideoRecord videoRecord = VideoDatabase.getVideoByName(video.encryptedName);
                    // Same lookup as the load task: the stored name first, then with .bk appended,
                    // updating storedName when the suffixed name matches.
                    if ( videoRecord == null ) {
                        videoRecord = VideoDatabase.getVideoByName(video.encryptedName + ".bk");
                        if( videoRecord != null ){
                            videoRecord.storedName = video.encryptedName+ ".bk";
                        }
                    }
                    String destDir;
                    String destName;
                    // With a record, the video returns to its original folder and name. Without
                    // one, it goes to the movies directory under its vault name minus a trailing
                    // .bk, so "abc.mp4.bk" becomes "abc.mp4".
                    if ( videoRecord != null ) {
                        destDir = videoRecord.oldParent;
                        destName = videoRecord.oldName;
                    } else {
                        destDir = MediaVault.getMoviesDirPath();
                        destName = video.encryptedName;
                        if (destName.endsWith(".bk")) {
                            destName = destName.substring(0, destName.lastIndexOf(".bk"));
                        }
                    }
                    File srcFile = new File(video.path);
                    File decryptedFile = ImageFileUtils.decryptFile(srcFile, this.context);

                    File dstFile = MediaVault.createFileInDir(destDir, destName);
                    // If decryption or file creation returns null, nothing is moved or deleted for
                    // this video, but its progress is still published.
                    if ((decryptedFile != null) && (dstFile != null)) {
                        // When the destination already exists, the else branch treats the video as
                        // restored. It deletes the record and the decrypted copy and rescans the
                        // existing file.
                        if (!dstFile.exists() || dstFile == null) {
                            if (MediaVault.moveFile(decryptedFile, dstFile)) {
                                if (videoRecord != null) {
                                    VideoDatabase.deleteVideo(videoRecord);
                                }
                                // The vault thumbnail is removed only after the move succeeds.
                                MediaVault.deleteIfExists(new File(video.thumbnailPath));
                                String str = dstFile.getAbsolutePath();
                                // The restored path is given to a new MediaScanClient for this
                                // file before its connection is opened.
                                MediaScanClient scanClient2 = new MediaScanClient(
                                        BkVideoPrivateActivity.getActivityContext(activity));
                                scanClient2.filePath = str;
                                scanClient2.connection.connect();
                                // Counted only after the move succeeds.
                                this.restoredCount += 1;
                            } else {
                                // If the first move fails, it retries in the movies directory
                                // under the stripped name. If that file already exists, the
                                // video is scrambled back into the vault and the task goes on to
                                // the next video.
                                String destDir2 = MediaVault.getMoviesDirPath();
                                String destName2 = video.encryptedName;
                                if (destName2.endsWith(".bk")) {
                                    destName2 = destName2.substring(0, destName2.lastIndexOf(".bk"));
                                }
                                File dstFile2 = MediaVault.createFileInDir(destDir2, destName2);

                                // A name clash in the movies directory is not overwritten; the
                                // decrypted file is encrypted again instead.
                                if (dstFile2.exists()) {
                                    ImageFileUtils.encryptFile(decryptedFile.getAbsolutePath(), this.context);
                                } else if (MediaVault.moveFile(decryptedFile, dstFile2)) {
                                    if (videoRecord != null) {
                                        VideoDatabase.deleteVideo(videoRecord);
                                    }
                                    MediaVault.deleteIfExists(new File(video.thumbnailPath));
                                    String str = dstFile2.getAbsolutePath();
                                    MediaScanClient scanClient = new MediaScanClient(
                                            BkVideoPrivateActivity.getActivityContext(activity));
                                    scanClient.filePath = str;
                                    scanClient.connection.connect();
                                    this.restoredCount += 1;
                                }
                            }
                        } else {
                            if (videoRecord != null) {
                                VideoDatabase.deleteVideo(videoRecord);
                            }
                            // The decrypted copy is no longer needed because the destination file
                            // is already there.
                            decryptedFile.delete();
                            ImageFileUtils.scanMedia(this.activity, dstFile);
                            this.restoredCount += 1;
                        }
                    }

                    // Published after each item that does not throw. An exception skips both the
                    // publish and the count for that item.
                    publishProgress(new Integer[] { j });
                } catch (Exception e) {
                }
            }
            // Up to API 17 a MEDIA_MOUNTED broadcast for the storage root is sent. Newer versions
            // send MEDIA_SCANNER_SCAN_FILE for the same root instead.
            if (Build.VERSION.SDK_INT <= 17) {
                Intent mountedIntent = new Intent(
                        "android.intent.action.MEDIA_MOUNTED",
                        Uri.parse("file://" + Environment.getExternalStorageDirectory()));

                this.activity.sendBroadcast(mountedIntent);
            } else {
                Intent scanIntent = new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.parse("file://" + Environment.getExternalStorageDirectory()));

                this.activity.sendBroadcast(scanIntent);
            }
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        if ( (this.progressDialog != null) && (!this.progressDialog.isShowing()) ) {
            this.progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        // Closes the dialog on cancel. onPostExecute does not run for a cancelled task.
        if ( (progressDialog != null) && (progressDialog.isShowing()) ) {
            this.progressDialog.dismiss();
        }
        super.onCancelled();
    }
}
