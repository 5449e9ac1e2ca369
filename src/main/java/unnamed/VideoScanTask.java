/*
 * Scans MediaStore for external videos on a background thread and groups them into folders by
 * bucket for the video import activity. Every cursor row counts toward activity.maxCount. Rows
 * whose parent directory passes StorageLocator.canWriteTo become MessageItem entries carrying
 * duration and size. Each one either starts a new folder or is appended to the folder with the
 * same bucket id. Changes to selectedVideos are posted to the UI thread, and each publishes
 * progress so the adapter refreshes while folders fill. When maxCount ends at zero, a dialog
 * reports no videos; otherwise the adapter is refreshed once more.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.video.BkVideoImportActivity;

import java.io.File;
import java.util.ArrayList;

public final class VideoScanTask extends AsyncTask {
    final BkVideoImportActivity activity;

    public VideoScanTask(BkVideoImportActivity bkVideoImportActivity) {
        activity = bkVideoImportActivity;
    }

    /**
     * The byte argument is ignored; it only provides a second constructor signature.
     */
    public VideoScanTask(BkVideoImportActivity bkVideoImportActivity, byte byte0) {
        this(bkVideoImportActivity);
    }

    protected final Object doInBackground(Object[] aobj) {
        return scanVideos();

    }

    protected final void onPostExecute(Object obj) {
        Void void1 = (Void) obj;
        super.onPostExecute(void1);
        // maxCount counts every row, including rows dropped by the writability check. So when all
        // videos are filtered out, no dialog is shown, only an empty grid.
        if (activity.maxCount == 0) {
            View view = View.inflate(activity, LayoutIds5.dialog_info_nocancle, null);
            TextView messageView = (TextView) view.findViewById(ResourceIds5.dialog_info_no_cancle_message);
            Button button = (Button) view.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
            messageView.setText(activity.getString(StringIds.video_no_video));
            Dialog dialog = new Dialog(activity);
            // The window's default background is cleared so only the inflated layout is drawn.
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(view);
            dialog.show();
            button.setOnClickListener(new NoVideoDialogListener(this, dialog));
        } else {
            activity.videoAdapter.notifyDataSetChanged();
        }
    }

    protected final void onProgressUpdate(Object aobj[]) {
        Void avoid[] = (Void[]) aobj;
        activity.videoAdapter.notifyDataSetChanged();
        super.onProgressUpdate(avoid);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private Void scanVideos() {
        Uri videoUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String projection[] = {
                "_id", "bucket_id", "_data", "bucket_display_name", "_display_name", "mini_thumb_magic"
                , "duration", "_size"
        };
        Cursor cursor = null;
        try {
            // Rows are sorted by bucket_id, but the grouping below does not depend on that order,
            // because it looks buckets up by id in a list.
            cursor = activity.getContentResolver().query(videoUri, projection, null, null, "bucket_id");
            activity.maxCount = 0;
            ArrayList<String> arraylist = new ArrayList<String>();
            // A null cursor enters this branch, but the inner check skips it, leaving maxCount at
            // zero; only an empty cursor takes the else branch.
            if (cursor == null || cursor.getCount() != 0) {
                if (cursor != null && cursor.getCount() != 0) {
                    int count;
                    cursor.moveToFirst();
                    // These column indexes are read once before the loop, while _id, _display_name
                    // and _data are looked up again on each row.
                    count = cursor.getColumnIndex("bucket_id");
                    int display_name = cursor.getColumnIndex("bucket_display_name");
                    int duration = cursor.getColumnIndex("duration");
                    int size = cursor.getColumnIndex("_size");

                    do {
                        activity.maxCount++;
                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String file_name = cursor.getString(cursor.getColumnIndex("_display_name"));
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        // Rows whose parent directory fails canWriteTo are counted but not listed.
                        boolean isVisible = StorageLocator.canWriteTo(new File(path).getParentFile());
                        if (isVisible) {
                            long d = cursor.getLong(duration);
                            long l = cursor.getLong(size);
                            MessageItem item = new MessageItem(id, file_name, path, null, false, 8, d, l);
                            ImportState2 state = new ImportState2();
                            // The bucket id is the grouping key; the bucket display name is read
                            // only when a new folder is created.
                            state.name = cursor.getString(count);
                            // Group videos by bucket; a new bucket becomes a new folder entry.
                            if (!arraylist.contains(state.name)) {
                                state.path = cursor.getString(display_name);
                                state.ids.add(id);
                                state.paths.add(path);
                                state.videos.add(item);
                                // The grid reads selectedVideos on the UI thread, so it changes there.
                                activity.runOnUiThread(() -> activity.selectedVideos.add(state));
                                // arraylist is this thread's own index of bucket ids, in the same
                                // order that folders are queued into selectedVideos. So indexOf
                                // matches the folder's position when selectedVideos starts empty.
                                arraylist.add(state.name);
                                publishProgress(new Void[0]);
                            } else {

                                // For a bucket already seen, the video, path and id are appended
                                // to its folder on the UI thread, keeping those three lists parallel.
                                int folder = arraylist.indexOf(state.name);
                                // Posting from this thread queues these updates after the earlier
                                // runnable that added the folder, so get(folder) finds it.
                                activity.runOnUiThread(() -> {
                                    activity.selectedVideos.get(folder).videos.add(item);
                                    activity.selectedVideos.get(folder).paths.add(path);
                                    activity.selectedVideos.get(folder).ids.add(id);
                                });
                                publishProgress(new Void[0]);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } else {
                activity.maxCount = 0;

            }
        } catch (Exception e) {
            // A failure before any folder is found is reported as no videos.
            if (activity.selectedVideos.isEmpty()) {
                activity.maxCount = 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
