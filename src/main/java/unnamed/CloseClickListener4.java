/*
 * Click handler that ends the thread import screen. A tap only calls finish on the activity stored
 * at construction.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavThreadImportActivity;

public final class CloseClickListener4
implements View.OnClickListener {
    final BkavThreadImportActivity activity;

    public CloseClickListener4(BkavThreadImportActivity bkavThreadImportActivity) {
        this.activity = bkavThreadImportActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
