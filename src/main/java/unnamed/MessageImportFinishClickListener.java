/*
 * Click handler that closes the import activity with finish, without setting a result or importing
 * anything.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.message.BkavMessageImportActivity;

public final class MessageImportFinishClickListener implements View.OnClickListener {

    public MessageImportFinishClickListener(BkavMessageImportActivity bkavMessageImportActivity2) {
        activity = bkavMessageImportActivity2;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    final BkavMessageImportActivity activity;
}
