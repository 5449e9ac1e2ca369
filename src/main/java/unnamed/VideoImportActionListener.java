/*
 * Click handler that passes the activity to its static handleBack method, which decides what a
 * back step does.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.video.BkVideoImportActivity;

public final class VideoImportActionListener implements View.OnClickListener {
    final BkVideoImportActivity activity;

    public VideoImportActionListener(BkVideoImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BkVideoImportActivity.handleBack(activity);
    }
}
