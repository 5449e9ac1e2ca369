/*
 * Loads one video thumbnail off the UI thread for the import list and puts it into an ImageView.
 * doInBackground looks up the activity's thumbnail cache by the media id in params[2]. On a miss
 * it asks MediaStore for a MINI_KIND thumbnail of that id, then builds one from the file path in
 * params[0], and finally decodes a placeholder drawable resource. The result is cached under the
 * id. onPostExecute sets the bitmap only if the view still reports this task as its loader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braverex.safebox.video.SendActionVideoImportActivity;

import java.lang.ref.WeakReference;

public final class ThumbnailLoadTask4 extends AsyncTask {
    final SendActionVideoImportActivity activity;
    private final WeakReference<ImageView> imageViewRef;
    /**
     * Holds the file path from params[0] for the task's lifetime.
     */
    String path;

    @Override
    protected final Object doInBackground(Object[] params) {
        String[] paths = (String[]) params;
        path =  paths[0];
        Bitmap bitmap = this.activity.getCachedThumbnail(paths[2]);

        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outHeight = 256;
            options.outWidth = 256;

            bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    this.activity.getContentResolver(), Integer.parseInt(paths[2]),
                    MediaStore.Video.Thumbnails.MINI_KIND, options);
            if (bitmap == null) {
                bitmap = SendActionVideoImportActivity.createVideoThumbnail(paths[0]);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            Drawables.empty_photo);
                }
            }
            SendActionVideoImportActivity importActivity = activity;
            String key = String.valueOf(paths[2]);
            // Checked again just before put, so if the id was cached while this task worked, the
            // bitmap already stored is kept.
            if(importActivity.getCachedThumbnail(key) == null){
              importActivity.thumbnailCache.put(key, bitmap);
          }
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A cancelled task passes null on, which clears the image if this task still owns the
        // view.
        if (isCancelled()) {
            bitmap = null;
        }
        WeakReference<ImageView> viewRef = imageViewRef;
        if (null != viewRef) {
            ImageView imageView = this.imageViewRef.get();
            // A view reused for another row reports a newer task, so this older result is dropped
            // instead of showing the wrong thumbnail.
            if (this == SendActionVideoImportActivity.getLoadTask(imageView)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public ThumbnailLoadTask4(SendActionVideoImportActivity importActivity,ImageView imageView) {
        this.activity = importActivity;
        // Weak reference, so a pending task does not keep the ImageView alive.
        this.imageViewRef = new WeakReference<>(imageView);
    }

}
