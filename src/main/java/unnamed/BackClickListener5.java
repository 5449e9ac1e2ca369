/*
 * Click handler that hands a view click to the import activity's back handling, so the button acts
 * like the system back key.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavMessageImportActivity;

public final class BackClickListener5 implements View.OnClickListener {

    public BackClickListener5(BkavMessageImportActivity bkavMessageImportActivity2) {
        activity = bkavMessageImportActivity2;
    }

    public final void onClick(View view) {
        activity.onBackPressed();
    }

    final BkavMessageImportActivity activity;
}
