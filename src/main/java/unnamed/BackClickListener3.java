/*
 * Click listener that forwards any click on its view to the import activity's onBackPressed,
 * acting like the back key.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.file.BkavPrivateImportFileActivity;

public final class BackClickListener3 implements View.OnClickListener {
    final BkavPrivateImportFileActivity activity;

    public BackClickListener3(BkavPrivateImportFileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
