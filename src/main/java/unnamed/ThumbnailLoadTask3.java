/*
 * Loads a video thumbnail in the background and sets it on an image view held through a weak
 * reference. The argument array carries the video path at index 0 and the media id at index 2. The
 * bitmap is looked up first in the activity's cache, then in MediaStore, then created from the
 * file, and finally replaced by an empty-photo drawable. Any newly obtained bitmap is cached under
 * the id. On completion, the bitmap is applied only if the view is still bound to this same task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braverex.safebox.video.BkVideoImportActivity;

import java.lang.ref.WeakReference;

public final class ThumbnailLoadTask3 extends AsyncTask {
    final BkVideoImportActivity activity;
    public String path;
    private final WeakReference<ImageView> imageRef;

    public ThumbnailLoadTask3(BkVideoImportActivity bkVideoImportActivity, ImageView imageview3) {
        activity = bkVideoImportActivity;
        imageRef = new WeakReference<ImageView>(imageview3);
    }

    protected final Object doInBackground(Object[] aobj) {

        String as[] = (String[]) aobj;

        path = as[0];
        Bitmap bitmap = activity.getCachedThumbnail(as[2]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 256;
        options.outWidth = 256;
        if (bitmap == null) {
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(), Integer.parseInt(as[2]), 1, options);

            if (bitmap == null) {
                bitmap = BkVideoImportActivity.createVideoThumbnail(as[0]);
                if (bitmap == null)
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), Drawables.empty_photo);
            }
            BkVideoImportActivity bkVideoImportActivity = activity;
            String s = String.valueOf(as[2]);
            // The cache is checked again just before put, so a bitmap stored for the same id by
            // another task in the meantime is kept rather than replaced.
            if (bkVideoImportActivity.getCachedThumbnail(s) == null)
                bkVideoImportActivity.thumbnailCache.put(s, bitmap);
        }
        return bitmap;
    }

    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;

        if (isCancelled()) {
            bitmap = null;
        }
        if (imageRef != null) {
            ImageView imageview = imageRef.get();

            // Only set the image if this task is still the one bound to the view.
            if (this == BkVideoImportActivity.findLoadTask(imageview)) {

                imageview.setImageBitmap(bitmap);
            }
        }
    }
}
