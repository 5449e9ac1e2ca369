/*
 * Click handler for restoring the selected private threads. When the system requires it, it first
 * shows a dialog asking the user to make this app the default SMS app, with
 * SetDefaultSmsConfirmListener on its only button, and restores nothing on that click. Otherwise
 * it gathers every record marked selected, removes those records from the shown list and refreshes
 * the adapter. It then runs a RestoreSmsTask, kept in the activity, that reports to the activity's
 * restore handler.
 */
package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.message.BkavThreadActivity;

import java.util.ArrayList;

public final class DeleteSelectedClickListener2 implements View.OnClickListener {
    final BkavThreadActivity activity;

    public DeleteSelectedClickListener2(final BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // On API 21+ the app must be the default SMS app before restoring
        if (!AppPrefs.getInstance(BkavThreadActivity.getContext(this.activity)).getBuildBphone(false) && Build.VERSION.SDK_INT >= 21 && !BkavThreadActivity.getContext(this.activity).getPackageName().equals(AppUtils.getDefaultSmsPackage(BkavThreadActivity.getContext(this.activity)))) {
            // The prompt is skipped when the stored build flag is true, when below API 21, or when
            // this app is already the default SMS package.
            final View inflate = View.inflate(this.activity, LayoutIds5.dialog_info_nocancle, null);
            final TextView textView = (TextView)inflate.findViewById(ResourceIds5.dialog_info_no_cancle_message);
            final Button button = (Button)inflate.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
            textView.setText(this.activity.getString(StringIds.set_default_sms));
            final Dialog dialog = new Dialog(this.activity);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(inflate);
            dialog.show();
            button.setOnClickListener(new SetDefaultSmsConfirmListener(this, dialog));
        }
        else {
            final int size = BkavThreadActivity.getThreads(this.activity).size();
            if (size > 0) {
                final ArrayList<SmsRecord> list = new ArrayList<SmsRecord>();
                for (int i = 0; i < size; ++i) {
                    if (((SmsRecord)BkavThreadActivity.getThreads(this.activity).get(i)).selected) {
                        list.add((SmsRecord)BkavThreadActivity.getThreads(this.activity).get(i));
                    }
                }
                // An empty selection, for example after every checkbox was cleared, starts no
                // task. Otherwise removal and the adapter refresh happen before the task starts,
                // so the rows vanish immediately.
                if (list.size() > 0) {
                    BkavThreadActivity.getThreads(this.activity).removeAll(list);
                    BkavThreadActivity.getAdapter(this.activity).notifyDataSetChanged();
                    BkavThreadActivity.setRestoreTask(this.activity, new RestoreSmsTask(this.activity, BkavThreadActivity.getContext(this.activity), list, BkavThreadActivity.getRestoreHandler(this.activity)));
                    BkavThreadActivity.getRestoreTask(this.activity).execute(null, null, null);
                }
            }
        }
    }
}
