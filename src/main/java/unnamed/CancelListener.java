package unnamed;

import android.content.DialogInterface;

/** Closes the no-network dialog when it is cancelled (back key or outside touch). */
final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
