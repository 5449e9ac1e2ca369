/*
 * Click handler that closes the thread import screen. Each tap only finishes the activity given to
 * the constructor.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavThreadImportActivity;

public final class CancelClickListener4
implements View.OnClickListener {
    final BkavThreadImportActivity activity;

    public CancelClickListener4(BkavThreadImportActivity bkavThreadImportActivity) {
        this.activity = bkavThreadImportActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
