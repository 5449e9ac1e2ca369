package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.antispam.SpamDiaryActivity;

/** OK on the spam diary's message dialog closes it. */
public final class DialogOkListener implements View.OnClickListener {

    final SpamDiaryActivity activity;
    final Dialog dialog;

    public DialogOkListener(SpamDiaryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
