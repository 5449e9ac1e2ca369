/*
 * Solid placeholder drawable that holds the thumbnail load task for its image view through a weak
 * reference, so the task is not kept alive.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

public final class AsyncDrawable2 extends ColorDrawable {
    public final WeakReference<ThumbnailLoadTask3> taskRef;

    public AsyncDrawable2(ThumbnailLoadTask3 thumbnailloadtask3) {
        super(-1);
        taskRef = new WeakReference<ThumbnailLoadTask3>(thumbnailloadtask3);
    }
}
