/*
 * Loads the vault's private video list in the background and fills the activity's video grid. The
 * constructor clears the list it is given and shows a non-cancelable progress dialog.
 * doInBackground first runs files without a .bk suffix through MediaVault's header steps. It then
 * builds a PrivateVideo for each file from its database record, creating missing thumbnails and
 * records as it goes. Each video reaches the UI thread through publishProgress, where
 * onProgressUpdate appends it to the list. onPostExecute sorts newest first, dismisses the dialog,
 * switches between the empty layout and the grid, and messages the activity's handler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoPrivateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class PrivateVideoLoadTask extends AsyncTask {
    final BkVideoPrivateActivity activity;
    /**
     * The list object passed in by the caller. It is cleared in the constructor and appended to
     * only in onProgressUpdate on the UI thread, so doInBackground never touches it.
     */
    ArrayList<PrivateVideo> videos;
    private String loadingText;
    private Dialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadVideos();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Void voidResult = (Void) result;
        // Sorting needs at least two items. Sorting ascending by date and then reversing leaves
        // the newest first: dates 100, 300, 200 become 300, 200, 100.
        if (videos != null && videos.size() > 1) {
            Collections.sort(videos, new TimestampComparator(this));
            Collections.reverse(videos);
        }
        // Items added with publishProgress were already notified one by one. This notify shows
        // the sorted order.
        BkVideoPrivateActivity.getVideoAdapter(activity).notifyDataSetChanged();
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
        // Empty list: the empty layout is shown and the grid hidden. Edit mode 1 is left and its
        // action layout hidden, since there is nothing to edit.
        if ( BkVideoPrivateActivity.getVideoAdapter(activity).isEmpty() ) {
            BkVideoPrivateActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            BkVideoPrivateActivity.getVideoGrid(activity).setVisibility(View.GONE);
            if ( BkVideoPrivateActivity.getEditMode(activity) == 1 ) {
                BkVideoPrivateActivity.setEditMode(activity, 0);
                BkVideoPrivateActivity.getActionLayout(activity).setVisibility(View.GONE);
            }
            BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
        } else {
            BkVideoPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
            BkVideoPrivateActivity.getEmptyLayout(activity).setVisibility(View.GONE);
            BkVideoPrivateActivity.getVideoGrid(activity).setVisibility(View.VISIBLE);
        }
        // Sends an empty message obtained from the activity's handler to that same handler, after
        // all visibility changes are made.
        BkVideoPrivateActivity.getHandler(activity).sendMessage(BkVideoPrivateActivity.getHandler(activity).obtainMessage());

        super.onPostExecute(voidResult);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Each publishProgress call in loadVideos passes exactly one video, so only index 0 is
        // read.
        PrivateVideo[] progressVideos = (PrivateVideo[]) values;
        videos.add(progressVideos[0]);
        BkVideoPrivateActivity.getVideoAdapter(activity).notifyDataSetChanged();

        super.onProgressUpdate(values);
    }

    /**
     * The dialog is built and shown here in the constructor, so it is already visible before
     * execute. The show in onPreExecute then does nothing because isShowing is true.
     */
    public PrivateVideoLoadTask(BkVideoPrivateActivity videoActivity,
            Context context, ArrayList vds) {
        activity = videoActivity;
        this.videos =  vds;
        if (videos != null) {
            // Clearing in place means any other holder of this list also sees it empty before the
            // reload refills it.
            videos.clear();
        }
        this.loadingText = activity.getString(StringIds.video_loading_private);
        View dialogView = View.inflate(context, LayoutIds5.dialog_progressbar, null);
        TextView titleView = (TextView) dialogView.findViewById(ResourceIds5.tvTitle);

        this.progressDialog = new Dialog(context);
        titleView.setText(loadingText
                + " ");
        this.progressDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(dialogView);
        // Not cancelable, so the user cannot close the dialog by going back while loading; only
        // onPostExecute dismisses it.
        this.progressDialog.setCancelable(false);

        if ( (this.progressDialog != null) && (!progressDialog.isShowing())) {
            this.progressDialog.show();
        }
    }

    private Void loadVideos() {
        PrivateVideo video = null;
        // Cancellation is checked once, at the start. A cancel during the loops below does not
        // stop them.
        boolean cancelled = isCancelled();
        if (!cancelled) {
            File videoDir = MediaVault.getVideoDir(BkVideoPrivateActivity.getActivityContext(activity));

            if (videoDir != null) {
                File[] videoDirFiles = videoDir.listFiles();
                // The first listing only checks that the directory holds at least one entry before
                // the real work begins.
                if ((videoDirFiles != null) && (videoDirFiles.length > 0)) {

                    File privateDir = MediaVault.getVideoDir(BkVideoPrivateActivity
                            .getActivityContext(activity));

                    Context appContext = activity.getApplicationContext();
                    // The .bk pass runs only with external storage mounted. The listing pass below
                    // runs whenever the directory exists.
                    if ((MediaVault.isExternalStorageMounted()) && (privateDir != null)) {
                        File[] files = privateDir.listFiles();
                        if ((files != null) && (files.length > 0)) {
                            for (int i = 0; i < files.length; i++) {
                                File file = files[i];
                                AppUtils.appendLog(
                                        "ENCRYPT ALL PRIVATE MEDIA FILE FILE NAME : " + file.getName());
                                // Only regular files without a .bk suffix are processed. If the
                                // header decrypt succeeds but adding the extension fails,
                                // encryptHeader is applied again with the same key.
                                if ((files[i].isFile())
                                        && (!files[i].getName().endsWith(".bk"))) {
                                    // The key is read from the app id anew for each qualifying
                                    // file.
                                    byte[] key = AppIdReader.readAppId(appContext);

                                    if ((MediaVault.decryptHeader(files[i], key))
                                            && (!MediaVault.addBkExtension(files[i]))) {
                                        MediaVault.encryptHeader(files[i], key);
                                    }
                                }
                            }
                        }
                    }

                    if (privateDir != null) {
                        // Listed again after the previous pass, so any file it changed is seen in
                        // its current state.
                        File[] privateFiles = privateDir.listFiles();
                        if ((privateFiles != null) && (privateFiles.length > 0)) {

                            int count = privateFiles.length;
                            for (int k = 0; k < count; k++) {
                                File privateFile = privateFiles[k];
                                if (privateFile.isFile()) {
                                    // Called before the static VideoDatabase lookups below. Its
                                    // return value is not kept.
                                    VideoDatabase
                                            .getInstance(BkVideoPrivateActivity
                                                    .getActivityContext(activity));

                                    String encryptedVideoName;
                                    long modifiedDate;
                                    String encryptedVideoPath;
                                    // Any exception for one file is swallowed by the empty catch
                                    // below, so that file is skipped and the loop goes on. For
                                    // example, a name shorter than 13 characters throws in
                                    // substring when a thumbnail name is built.
                                    try {
                                        encryptedVideoName = privateFile.getName();    // TEN FILE MA HOA
                                        encryptedVideoPath = privateFile.getAbsolutePath();  //DUONG DAN FILE MA HOA
                                        // the first 13 characters of the name hold the timestamp
                                        try{
                                            // A name starting with 1234567890123 gives that
                                            // number. A name shorter than 13 characters or
                                            // starting with non-digits gets 0, which puts it last
                                            // after the newest-first sort.
                                            modifiedDate = Long.parseLong(encryptedVideoName.substring(0, 13));
                                        }catch (Exception e1){
                                            modifiedDate = 0;
                                        }
                                        // Looks up the stored name first, then the name with .bk
                                        // appended. On a hit with the suffix, storedName on the
                                        // returned record is set to the suffixed name.
                                        VideoRecord videoRecord = VideoDatabase
                                                .getVideoByName(encryptedVideoName);
                                        if ( videoRecord == null ) {
                                            videoRecord = VideoDatabase
                                                    .getVideoByName(encryptedVideoName + ".bk");
                                            if(videoRecord != null){
                                                videoRecord.storedName = encryptedVideoName + ".bk";
                                            }
                                        }
                                        if ( videoRecord != null) { //READ FROM THE DATABASE
                                            // When the recorded thumbnail file is gone, the video
                                            // is decrypted, a MICRO_KIND frame is taken and saved
                                            // as a JPEG named by the first 13 characters of the
                                            // decrypted name, and the file is encrypted again.
                                            if (!(new File(videoRecord.thumbPath)).exists()) {
                                                File decryptedFile = ImageFileUtils.decryptFile(
                                                        privateFile,
                                                        BkVideoPrivateActivity
                                                                .getActivityContext(activity));
                                                Bitmap videoThumbnail = ThumbnailUtils
                                                        .createVideoThumbnail(
                                                                decryptedFile.getAbsolutePath(),
                                                                MediaStore.Images.Thumbnails.MICRO_KIND);

                                                File videoThumbnailDir = BkVideoPrivateActivity
                                                        .getActivityContext(activity)
                                                        .getDir("video_thumbnail", 0);
                                                File videoThumbnailFile = new File(videoThumbnailDir,
                                                        decryptedFile.getName().substring(0, 13)
                                                                + ".jpg");

                                                MediaVault.saveBitmapAsJpeg(videoThumbnail,
                                                        videoThumbnailFile);

                                                ImageFileUtils.encryptFile(decryptedFile.getAbsolutePath(),
                                                        BkVideoPrivateActivity
                                                                .getActivityContext(activity) );
                                            }
                                            // The record supplies the original name, thumbnail
                                            // path, duration and size. The date comes from the
                                            // file name, not the record.
                                            video = new PrivateVideo(encryptedVideoName,
                                                    videoRecord.oldName, encryptedVideoPath,
                                                    videoRecord.thumbPath, modifiedDate,
                                                    videoRecord.duration, videoRecord.size);
                                            // Handed to the UI thread through publishProgress,
                                            // like the other entries.
                                            publishProgress(new PrivateVideo[] { video });
                                        } else { // CREATE THUMBNAILS FOR FILES DON'T HAVE POST IN THE DATABASE
                                            // No record and the name ends in .bk: the file is
                                            // decrypted to grab a thumbnail and re-encrypted. A
                                            // new record is then inserted, and the entry is
                                            // published with placeholder duration "00:00:00" and
                                            // size "0KB".
                                            if ( encryptedVideoName.endsWith(".bk") ) {
                                                // DECRYPT THE ENCRYPTED VIDEO FILE
                                                File decryptedFile = ImageFileUtils.decryptFile(privateFile, BkVideoPrivateActivity.getActivityContext(activity));

                                                Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(decryptedFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                                                File videoThumbnailDir = BkVideoPrivateActivity.getActivityContext(activity).getDir("video_thumbnail", 0);
                                                // The thumbnail name uses the first 13 characters of
                                                // the decrypted name, the same prefix that holds the
                                                // timestamp.
                                                File videoThumbnailFile = new File(videoThumbnailDir, decryptedFile.getName().substring(0, 13) + ".jpg");

                                                MediaVault.saveBitmapAsJpeg(videoThumbnail, videoThumbnailFile);

                                                File encryptedFile = ImageFileUtils.encryptFile(decryptedFile.getAbsolutePath(), BkVideoPrivateActivity.getActivityContext(activity));
                                                VideoRecord newVideoRecord = new VideoRecord(decryptedFile
                                                        .getName(), encryptedFile.getName(), MediaVault
                                                        .getMoviesDirPath(),
                                                        videoThumbnailFile.getAbsolutePath(),
                                                        modifiedDate, "0KB", "00:00:00");
                                                VideoDatabase.insertVideo(newVideoRecord);
                                                publishProgress(new PrivateVideo[] { new PrivateVideo(
                                                        encryptedFile.getName(), decryptedFile.getName(),
                                                        encryptedFile.getAbsolutePath(),
                                                        videoThumbnailFile.getAbsolutePath(), modifiedDate,
                                                        "00:00:00", "0KB") });
                                            } else {
                                                // No record and no .bk suffix: the thumbnail is
                                                // taken straight from the unencrypted file and is
                                                // reused if a JPEG with that prefix already exists.
                                                // The file is then encrypted and recorded.
                                                File thumbnailFile = new File(
                                                        BkVideoPrivateActivity.getActivityContext(activity)
                                                                .getDir("video_thumbnail", 0),
                                                        encryptedVideoName.substring(0, 13) + ".jpg");
                                                if ( !thumbnailFile.exists() ) {
                                                    MediaVault.saveBitmapAsJpeg(
                                                            ThumbnailUtils.createVideoThumbnail(
                                                                    encryptedVideoPath,
                                                                    MediaStore.Images.Thumbnails.MICRO_KIND),
                                                            thumbnailFile);
                                                }
                                                String path = thumbnailFile.getAbsolutePath();

                                                // The published entry and the new record use the
                                                // encrypted file's name and path returned here, not
                                                // the original file's.
                                                File encryptedFile = ImageFileUtils.encryptFile(privateFile.getAbsolutePath(), BkVideoPrivateActivity.getActivityContext(activity) );
                                                VideoRecord newVideoRecord = new VideoRecord(encryptedVideoName,
                                                        encryptedFile.getName(), MediaVault
                                                                .getMoviesDirPath(), path,
                                                        modifiedDate, "0KB", "00:00:00");
                                                VideoDatabase.insertVideo(newVideoRecord);
                                                publishProgress(new PrivateVideo[] { new PrivateVideo(
                                                        encryptedFile.getName(), encryptedVideoName,
                                                        encryptedFile.getAbsolutePath(),
                                                        path, modifiedDate, "00:00:00", "0KB") });
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns null as the Void result. The videos themselves reach the UI only through
        // publishProgress.
        return null;
    }

    @Override
    protected final void onPreExecute() {
        // Shows the dialog only if it is not already showing, which avoids a second show when the
        // constructor already displayed it.
        if ( (progressDialog != null) && (!progressDialog.isShowing()) ) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }
}
