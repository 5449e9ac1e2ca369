/*
 * Click handler that closes the video import screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.video.BkVideoImportActivity;

public final class VideoImportCancelListener implements View.OnClickListener {
    final BkVideoImportActivity activity;

    public VideoImportCancelListener(BkVideoImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
