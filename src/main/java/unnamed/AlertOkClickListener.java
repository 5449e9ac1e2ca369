/*
 * Dialog OK-button listener that does nothing on click; the reset-result handler attaches it so
 * its alerts simply close.
 */
package unnamed;

import android.content.DialogInterface;

final class AlertOkClickListener implements DialogInterface.OnClickListener {
    final ResetResultHandler owner;

    AlertOkClickListener(ResetResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
