/*
 * Handler that, for any message it receives, disables the restore and delete buttons of the thread
 * activity and resets the restore button's label. The message contents are never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.message.BkavThreadActivity;

public final class ButtonStateHandler extends Handler {
    final BkavThreadActivity activity;

    public ButtonStateHandler(final BkavThreadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        BkavThreadActivity.getRestoreButton(this.activity).setEnabled(false);
        BkavThreadActivity.getDeleteButton(this.activity).setEnabled(false);
        BkavThreadActivity.getRestoreButton(this.activity).setText(this.activity.getResources().getString(StringIds.button_restore));
    }
}
