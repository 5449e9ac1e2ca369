/*
 * A plain white ColorDrawable that keeps a weak reference to a ThumbnailLoadTask4. It can name
 * that task without keeping it alive.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

public final class WeakPlaceholderDrawable extends ColorDrawable {
    public final WeakReference<ThumbnailLoadTask4> owner;
    
    public WeakPlaceholderDrawable(ThumbnailLoadTask4 loadTask){
      super(Color.WHITE);
      owner = new WeakReference<>(loadTask);
    }
}
