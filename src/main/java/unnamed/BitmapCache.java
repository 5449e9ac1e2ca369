/*
 * Sizes an LRU bitmap cache in kilobytes, so maxSize is a budget in KB rather than a count of
 * entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:BitmapCache 
 */

public final class BitmapCache extends LruCache {

	final BkavImagePrivateActivity activity;
	
    public BitmapCache(BkavImagePrivateActivity activity, int maxSize) {
        super(maxSize);
        
        this.activity = activity;
       
    }
    
    /**
     * 
     * OVERRIDE INTERFACE METHOD
     * 
     */
    /* {@inheritDoc} */
    @Override
    protected int sizeOf(Object key, Object value) {
    	Bitmap bitmap = (Bitmap) value;
        final int result;
        // API 12 and later report the byte count directly, while older ones multiply row bytes by
        // height. A 100 by 100 ARGB_8888 bitmap is 40000 bytes and is counted as 39 after integer
        // division; anything under 1024 bytes counts as 0.
        if (Integer.valueOf(Build.VERSION.SDK_INT) >= 12) {
            result = bitmap.getByteCount() / 1024;
        } else {
            result = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }

        return result;
    }
}
