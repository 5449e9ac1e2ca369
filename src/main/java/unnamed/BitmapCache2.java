/*
 * An LruCache of Bitmap values whose maxSize is counted in kilobytes, because sizeOf reports each
 * bitmap's byte count divided by 1024 instead of counting entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.braverex.safebox.video.SendActionVideoImportActivity;

public final class BitmapCache2 extends LruCache {
    final SendActionVideoImportActivity activity;
    
    public BitmapCache2(SendActionVideoImportActivity importActivity, int maxSize){
       super(maxSize);
       this.activity = importActivity;
    }
    
    @Override
    protected final int sizeOf(Object key, Object value){
      Bitmap bitmap = (Bitmap)value;
      int i = Build.VERSION.SDK_INT;
      int j = 0;
      int k = android.os.Build.VERSION_CODES.HONEYCOMB_MR1;
      // getByteCount exists from API 12 (HONEYCOMB_MR1). Older versions multiply row bytes by
      // height, which gives the same total for the bitmap's pixel buffer.
      if (i >= k) {
        j = bitmap.getByteCount();
      }
      else {
        j = bitmap.getRowBytes() * bitmap.getHeight();        
      }
      // Integer division rounds down. A 256x256 ARGB_8888 bitmap (262144 bytes) counts as 256, and
      // a bitmap under 1024 bytes counts as 0.
      j /= 1024;
      return j;
    }
}
