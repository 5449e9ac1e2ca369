/*
 * White placeholder drawable that holds its ThumbnailLoadTask only through a weak reference, so
 * the drawable does not keep that task reachable.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

public final class WeakColorDrawable extends ColorDrawable {
    public final WeakReference<ThumbnailLoadTask> reference;

    public WeakColorDrawable(ThumbnailLoadTask thumbnailLoaderTask) {
        super(Color.WHITE);
        reference = new WeakReference<ThumbnailLoadTask>(thumbnailLoaderTask);
    }
}
