/*
 * Click handler that finishes the FolderPrivateActivity it holds, returning to whatever screen
 * lies beneath it.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.FolderPrivateActivity;

public final class FinishActivityListener implements View.OnClickListener {
    final FolderPrivateActivity activity;

    public FinishActivityListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
