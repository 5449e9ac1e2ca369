package unnamed;

import android.content.DialogInterface;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment.AntiTheftFragmentHandler;

public final class HandlerDialogNoOpListener implements DialogInterface.OnClickListener {
    final AntiTheftFragmentHandler handler;

    public HandlerDialogNoOpListener(AntiTheftFragmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
