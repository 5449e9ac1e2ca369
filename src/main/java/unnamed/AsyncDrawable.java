package unnamed;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

/**
 * Placeholder drawable shown while a shared-in image's thumbnail loads; it links the view to its
 * loading task. The colour -1 is opaque white.
 */
public final class AsyncDrawable extends ColorDrawable {
    public final WeakReference<ThumbnailLoadTask2> taskReference;

    public AsyncDrawable(ThumbnailLoadTask2 task) {
        super(-1);
        // Weak, so the placeholder does not keep its task reachable.
        taskReference = new WeakReference<ThumbnailLoadTask2>(task);
    }
}
