/*
 * Loads one grid thumbnail off the UI thread and gives it to the ImageView only if that view is
 * still bound to this task. It tries the activity's cache first, then the media store thumbnail,
 * then a sampled decode of the file, then a placeholder drawable. A newly loaded bitmap is rotated
 * by the item's orientation and cached under the thread id.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braverex.safebox.image.SendActionImageImportActivity;

import java.lang.ref.WeakReference;
import com.braverex.mobile.bms.batman.R;

public final class ThumbnailLoadTask2 extends AsyncTask {
    /**
     * Set from the first parameter in doInBackground; the adapter compares it with an item's body
     * path to decide whether to reuse or cancel this task.
     */
    String filePath;
    private void cacheBitmap(String path, Bitmap bitmap) {
        // Only fills an empty cache slot, so a bitmap already cached by another task is kept.
        if (this.activity.getThumbnail(path) == null) {
            SendActionImageImportActivity.getThumbnailCache(this.activity).put(path,bitmap);
        }
    }

    protected final Object doInBackground(Object[] objects) {
        Bitmap bitmap = null;
        String[] values = (String[]) objects;
        int orientation = Integer.parseInt(values[1]);
        this.filePath = values[0];
        bitmap = this.activity.getThumbnail(values[2]);
        if (bitmap == null) {
            // Kind 1 is MediaStore.Images.Thumbnails.MINI_KIND, and the id is the third parameter
            // parsed as an int.
            bitmap = MediaStore.Images.Thumbnails.getThumbnail(this.activity.getContentResolver(), Integer.parseInt(values[2]), 1, null);
            if (bitmap == null) {
                bitmap = ImageFileUtils.decodeSampled(values[0]);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.empty_photo);
                }
            }
            // Rotation happens before caching, so later cache hits come back already rotated and
            // skip this branch.
            if (orientation == 0) {
                cacheBitmap(String.valueOf(values[2]), bitmap);
            } else {
                bitmap = SendActionImageImportActivity.rotateBitmap(bitmap, orientation);
                cacheBitmap(String.valueOf(values[2]), bitmap);
            }
        }
        return bitmap;
    }

    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // A cancelled task passes null instead of its bitmap.
        if (isCancelled()) {
            bitmap = null;
        }
        if (this.imageViewRef != null) {
            ImageView imageView = this.imageViewRef.get();
            // A recycled view that is now bound to a newer task is left alone.
            if (this == SendActionImageImportActivity.getLoadTask(imageView)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
    final SendActionImageImportActivity activity;
    private final WeakReference<ImageView> imageViewRef;
    public ThumbnailLoadTask2(SendActionImageImportActivity act, ImageView imageView) {
        this.activity = act;
        this.imageViewRef = new WeakReference(imageView);
    }
}
