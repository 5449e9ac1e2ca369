/*
 * Memory cache of bitmaps keyed by string whose entry size is measured in kilobytes, so maxSize is
 * a budget in KB.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.braverex.safebox.image.BkavImageImportActivity;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
	final BkavImageImportActivity activity;
	
    public BitmapLruCache(BkavImageImportActivity activity, int maxSize) {
        super(maxSize);
        this.activity = activity;
    }
    
    @Override
    protected final int sizeOf(String key, Bitmap value) {
    	// getByteCount exists from API 12; older releases get the same byte total as row bytes
    	// times height. For example, a 100x100 ARGB_8888 bitmap is 40000 bytes, which counts as 39
    	// after integer division.
    	if ((Integer.valueOf(Build.VERSION.SDK_INT).intValue()) >= 12) {
    		return (value.getByteCount() / 1024);
    	} else {
    		return (value.getRowBytes() * value.getHeight() / 1024);
    	}
    }
}
