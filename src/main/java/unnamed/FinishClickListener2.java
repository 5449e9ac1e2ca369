/*
 * Click listener that closes the import activity it was constructed with by calling finish
 * whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.BkavPrivateImportFileActivity;

public final class FinishClickListener2 implements View.OnClickListener {
    final BkavPrivateImportFileActivity activity;

    public FinishClickListener2(BkavPrivateImportFileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
