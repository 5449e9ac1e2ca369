/*
 * Loads the images in the external media store in the background and groups them into per-folder
 * ImageFolder entries on the activity's items list. doInBackground runs queryImages, which resets
 * the activity's scrollPosition and passes a non-empty cursor to readCursor. readCursor counts
 * each kept image in scrollPosition and publishes progress whenever a new folder appears, so the
 * adapter refreshes while loading continues. onPostExecute takes a zero scrollPosition to mean no
 * usable photos and shows a dialog whose OK button closes the activity; otherwise it refreshes the
 * adapter once more.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImageImportActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * AsyncTask for image query task
 * 
 */
public final class ImageQueryTask extends
        AsyncTask<Void, Void, Void> {
    final BkavImageImportActivity activity;

    private ImageQueryTask(BkavImageImportActivity activity) {
        super();
        this.activity = activity;
    }

    public ImageQueryTask(BkavImageImportActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        queryImages();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // check empty
        if (activity.scrollPosition == 0) {
            final Dialog dialog;
            TextView tvContent;
            TextView btnOk;
            // create a Dialog
            dialog = new Dialog(activity);
            View view = View.inflate(activity.getApplicationContext(),
                    LayoutIds5.dialog_info_nocancle, null);
            tvContent = (TextView) view
                    .findViewById(ResourceIds5.dialog_info_no_cancle_message);

            btnOk = (Button) view
                    .findViewById(ResourceIds5.dialog_info_no_cancle_btnok);

            tvContent.setText(activity
                    .getString(StringIds.image_no_photo));

            Window window = dialog.getWindow();
            window.getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(view);
            dialog.show();
            btnOk.setOnClickListener(new FinishOnClickListener(this, dialog));

        } else {
            activity.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        // Called once per newly found folder, so the grid grows while folders are still being
        // read.
        activity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
       
    }

    /**
     * Read image by cursor
     * Add into the List
     * 
     * @param cursor cursor is used to read db
     */
    private void readCursor(Cursor cursor) {
        // Holds the current row's orientation, which is stored as the new folder's index and in
        // the flags list.
        int currentIndex;
        // Bucket ids in the order first seen; position k here is taken to match position k in
        // activity.items, which holds only if items was empty when reading began.
        ArrayList<String> cache = new ArrayList<String>();
        // queryImages calls this only when the cursor has rows, so moveToFirst lands on a row and
        // the do-while body can read it at once.
        cursor.moveToFirst();
        int col_id, col_orien, col_byte, col_bucketid, col_bucketname;
        col_orien = cursor.getColumnIndex(Media.ORIENTATION);
        col_bucketid = cursor.getColumnIndex(Media.BUCKET_ID);
        col_bucketname = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);

        do {
            // Read and save in database
            col_id = cursor.getColumnIndex(Media._ID);

            int id = cursor.getInt(col_id);
            String name = cursor.getString(cursor
                    .getColumnIndex(Media.DISPLAY_NAME));
            String body = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            File file = new File(body);
            // Images whose parent folder cannot be written are skipped; continue in a do-while
            // still evaluates moveToNext, so the loop moves to the next row.
            if (!StorageLocator.canWriteTo(file.getParentFile())) {
                continue;
            }
            activity.scrollPosition++;
            currentIndex = cursor.getInt(col_orien);
            col_byte = cursor.getColumnIndex(Media.MINI_THUMB_MAGIC);

            // The MINI_THUMB_MAGIC value becomes the item's threadId, which the import step later
            // passes to getThumbnailPath.
            int threadId = cursor.getInt(col_byte);
            MessageItem item = new MessageItem(id, name, body, null, false,
                    8, currentIndex,
                    threadId);
            ImageFolder imageFolder = new ImageFolder();
            // Check whether the list already contains the parent folder
            imageFolder.folderName = cursor.getString(col_bucketid);

            // A new bucket creates a folder that starts with this image; a known bucket appends
            // the image to its folder's four parallel lists. Example: rows from buckets A, B, A
            // give two folders, A with two images and B with one.
            if (!cache.contains(imageFolder.folderName)) {
                imageFolder.displayName = cursor.getString(col_bucketname);
                imageFolder.index = currentIndex;
                imageFolder.counts.add(id);
                imageFolder.filePaths.add(body);
                imageFolder.flags.add(currentIndex);
                imageFolder.items.add(item);
                activity.items.add(imageFolder);

                cache.add(imageFolder.folderName);

                publishProgress();

            } else {
                activity.items.get(cache.indexOf(imageFolder.folderName)).items.add(item);
                activity.items.get(cache.indexOf(imageFolder.folderName)).filePaths.add(
                        body);
                activity.items.get(cache.indexOf(imageFolder.folderName)).counts.add(id);
                activity.items.get(cache.indexOf(imageFolder.folderName)).flags.add(
                        currentIndex);
            }

        } while (cursor.moveToNext());

        cursor.close();
    }

    /**
     * Query all images from the external media store
     * 
     * @return always null
     */
    private Void queryImages() {
        // Rows are sorted by DATE_ADDED descending, so each folder lists its newest image first.
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        String[] columns = new String[] { Media._ID, Media.BUCKET_ID,
                Media.DATA, Media.BUCKET_DISPLAY_NAME, Media.ORIENTATION,
                Media.DISPLAY_NAME, Media.MINI_THUMB_MAGIC };
        Cursor cursor = null;

        try {

            cursor = activity.getContentResolver().query(uri, columns, null, null,
                    Media.DATE_ADDED + " DESC");
            AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor :"+cursor);
            // The internal store is queried only to log its row count and is closed at once; none
            // of its rows are read.
            Cursor cursor2 = activity.getContentResolver().query(
                    Media.INTERNAL_CONTENT_URI, columns, null, null,
                    Media.DATE_ADDED + " DESC");

            if (cursor2 == null) {
                AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor2 null return ;");
            } else {
                AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor2 count : "+cursor2.getCount());
                cursor2.close();
            }

            // Reset before reading so readCursor's increments start from zero on each run.
            activity.scrollPosition = 0;

            if (cursor == null) {
                AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::cursor null return ;");
            } else if (cursor != null && cursor.getCount() == 0) {
                activity.scrollPosition = 0;
                AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask:: not found image- return!!!!");

            } else if (cursor != null && cursor.getCount() != 0) {
                readCursor(cursor);
            }

        } catch (Exception e) {
            AppUtils.appendLog("SafeBox:ImageImport:LoadImageTask::error :"
                    + e.getMessage());
            // A failure while reading leaves zero, so onPostExecute shows the no-photo dialog even
            // if some folders were already added.
            activity.scrollPosition = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
