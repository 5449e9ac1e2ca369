/*
 * Bitmap cache measured in kilobytes: each entry weighs its byte count divided by 1024, using row
 * bytes times height below API 12. For example, a 256 by 256 bitmap at 4 bytes per pixel weighs
 * 256.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.braverex.safebox.video.BkVideoImportActivity;

public final class ThumbnailLruCache extends LruCache<String, Bitmap> {
    final BkVideoImportActivity activity;

    public ThumbnailLruCache(BkVideoImportActivity bkVideoImportActivity, int i1) {
        super(i1);
        activity = bkVideoImportActivity;
    }

    protected final int sizeOf(String obj, Bitmap obj1) {
        Bitmap bitmap = obj1;
        return Integer.valueOf(Build.VERSION.SDK_INT).intValue() < 12 ? (bitmap.getRowBytes() * bitmap.getHeight()) / 1024 : bitmap.getByteCount() / 1024;
    }
}
