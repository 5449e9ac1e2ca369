package unnamed;

import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

/**
 * The message content is ignored. Any message disables the restore and delete buttons and resets
 * the restore button label.
 */
public final class RestoreButtonHandler extends Handler {
    final BkavCallLogPrivateActivity activity;
    
    public RestoreButtonHandler(BkavCallLogPrivateActivity owner) {
        activity = owner;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        BkavCallLogPrivateActivity.getRestoreButton(activity).setEnabled(false);
        BkavCallLogPrivateActivity.getDeleteButton(activity).setEnabled(false);
        BkavCallLogPrivateActivity.getRestoreButton(activity).setText(activity.getResources().getString(StringIds.button_restore));
    }
}
