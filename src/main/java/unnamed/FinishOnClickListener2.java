/*
 * Dialog button handler for HelpActivity that finishes the activity only when the label it was
 * built with equals one specific string resource. HelpActivityHandler passes that same string, so
 * its OK button closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.braverex.ui.activity.HelpActivity;

public final class FinishOnClickListener2 implements DialogInterface.OnClickListener {
    final HelpActivity activity;
    final String label;

    FinishOnClickListener2(HelpActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        if (this.label.equals(this.activity.getString(2131231459)))
            this.activity.finish();
    }
}
