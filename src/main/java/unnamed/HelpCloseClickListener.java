package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The close button of a help text: dismisses the help dialog, or finishes the help screen when it
 * is shown as a screen of its own.
 */
public final class HelpCloseClickListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    public HelpCloseClickListener(Activity activity) {
        this(activity, null);
    }

    public HelpCloseClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            activity.finish();
        }
    }
}
