package unnamed;

import android.view.View;

import com.braverex.safebox.file.BkavPrivateFileActivity;

/**
 * The title bar's back button of the private file list.
 */
public final class PrivateFileBackListener implements View.OnClickListener {
    final BkavPrivateFileActivity activity;

    public PrivateFileBackListener(BkavPrivateFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
