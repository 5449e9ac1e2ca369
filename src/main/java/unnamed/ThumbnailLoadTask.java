/*
 * Decodes one grid thumbnail off the UI thread and gives it to an ImageView only if that view is
 * still waiting for this task. doInBackground takes {path, rotation, imageId} and tries, in order,
 * the activity's thumbnail cache, the media store's mini thumbnail, a sampled decode of the file
 * and a placeholder image, then caches the result by image id. onPostExecute checks the view's
 * current task through findLoadTask, so a recycled grid cell does not receive an older image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.braverex.safebox.image.BkavImageImportActivity;

import java.lang.ref.WeakReference;

/**
 * Lightweight AsyncTask for safebox specific thumbnail loading
 * 
 */
public final class ThumbnailLoadTask extends
        AsyncTask<String, Integer, Bitmap> {

    private final WeakReference<ImageView> imageViewRef;
    final BkavImageImportActivity activity;
    /**
     * Path of the image being loaded, set when doInBackground starts.
     */
    public String path;

    public ThumbnailLoadTask(BkavImageImportActivity activity,
            ImageView imageView) {
        super();
        this.activity = activity;
        // WeakReference to prevent memory leak
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    /*
     * @see android.os.AsyncTask#doInBackground(Params[])
     * Layout: String[] = {path, rotation, imageId}
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        int rotation = Integer.parseInt(params[1]);
        path = params[0];
        Bitmap b = activity.getThumbnail(params[2]);
        // A cache hit is returned as is; a miss is rotated before caching, so cached bitmaps are
        // already rotated.
        if (b == null) {
            b = MediaStore.Images.Thumbnails.getThumbnail(
                    activity.getContentResolver(),
                    Integer.parseInt(params[2]), MediaStore.Images.Thumbnails.MINI_KIND, null);
            if (b == null) {
                b = ImageFileUtils.decodeSampled(params[0]);
            
                if(b == null){
                    b = BitmapFactory.decodeResource(activity.getResources(),
                            Drawables.empty_photo);
                }
            }

            if (rotation == 0) {
                activity.putThumbnail(
                        String.valueOf(params[2]), b);
            } else {
                // Rotation is applied once, before caching; a value of 90 stores the bitmap turned
                // 90 degrees under its id.
                b = BkavImageImportActivity.rotateBitmap(b, rotation);
                activity.putThumbnail(
                        String.valueOf(params[2]), b);
            }

        }

        return b;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        if (isCancelled()) {
            // A cancelled task delivers null, and it does so only if it is still the view's
            // current task.
            bitmap = null;
        }
        if (null != imageViewRef) {
            final ImageView imageView = imageViewRef.get();
            final ThumbnailLoadTask loadTask = BkavImageImportActivity.findLoadTask(imageView);
            if (this == loadTask) {
                imageView.setImageBitmap(bitmap);
            }

        }
    }
}
