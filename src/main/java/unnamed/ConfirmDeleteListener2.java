/*
 * On click, starts an add-contacts task with the held list only if it has entries, then cancels
 * the activity's addContactDialog in either case.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.util.ArrayList;

public final class ConfirmDeleteListener2 implements View.OnClickListener {
    final BkavCallLogPrivateActivity activity;
    final ArrayList list;

    public ConfirmDeleteListener2(BkavCallLogPrivateActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
	public final void onClick(View v) {
        if (list.size() > 0)
            new AddContactsTask(this.activity, list).execute(new Void[]{null, null, null});

        this.activity.addContactDialog.cancel();
    }
}
