/*
 * Memory cache of thumbnails keyed by string, where each bitmap counts by its size in KiB. The
 * capacity passed to the constructor is therefore a KiB budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.braverex.safebox.image.SendActionImageImportActivity;

public final class ThumbnailCache extends LruCache<String, Bitmap> {
    final SendActionImageImportActivity activity;

    public ThumbnailCache(SendActionImageImportActivity activity, int variable) {
        super(variable);
        this.activity = activity;
    }

    @Override
    protected final int sizeOf(String s, Bitmap bitmap) {
        // From API 12 it uses getByteCount, and earlier it multiplies row bytes by height. For
        // example, a 100x100 ARGB_8888 bitmap is 40000 bytes, which counts as 39.
        return Integer.valueOf(Build.VERSION.SDK_INT).intValue() >= 12 ? bitmap.getByteCount() / 1024 : bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

}
