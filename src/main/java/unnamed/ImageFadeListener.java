/*
 * Image-loader listener that fades a loaded bitmap in over 300 ms the first time its path is
 * displayed. After that, the bitmap is shown without a fade. Paths already shown are kept in a
 * static synchronized list shared by every instance, so later displays of a path skip the
 * animation. Failed, started and cancelled loads are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ImageFadeListener implements ImageLoadingListener {
    static final List<String> displayedPaths = Collections
            .synchronizedList(new LinkedList<String>());

    private ImageFadeListener() {
    }

    /**
     * The byte argument is ignored; it only lets callers reach the private no-argument
     * constructor.
     */
    public ImageFadeListener(byte marker) {
        this();
    }

    public final void onLoadingComplete(String path, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // The cast assumes the loader was displaying into an ImageView.
            ImageView imageView = (ImageView) view;
            boolean flag = !displayedPaths.contains(path);
            // Fade in only the first time a path is shown.
            if (flag) {
                FadeInBitmapDisplayer.animate(imageView, 300);
                displayedPaths.add(path);
            }
        }
    }

    public final void onLoadingFailed(String path, View view, FailReason failure) {
    }

    public final void onLoadingStarted(String path, View view) {
    }

    public final void onLoadingCancelled(String path, View view) {
    }
}
