package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.antispam.SpamDiaryActivity;

/**
 * A tapped blocked SMS offers to put it back in the inbox (markNonSpam); a tapped call only
 * shows when it was blocked.
 */
public final class SpamItemClickListener implements AdapterView.OnItemClickListener {

    final SpamDiaryActivity activity;

    private SpamItemClickListener(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    /** The byte argument is ignored. It only exposes the private constructor. */
    public SpamItemClickListener(SpamDiaryActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedItem = SpamDiaryActivity.getAdapter(activity).getItem(position);
        String when = "<b>" + WidgetHelper.formatDateTimeMillis(activity.selectedItem.date) + "</b>";
        if (activity.selectedItem.itemType == 1) {
            String message = activity.getString(StringIds.block_sms_from) + "<b>" + activity.selectedItem.address + "</b>"
                    + activity.getString(StringIds.vao_luc) + when + "<br/>" + SpamDiaryAdapter.decodeBody(activity.selectedItem.body);
            WidgetHelper.showDialogWithFields(activity, activity.getString(StringIds.report_non_spam), message,
                    activity.getString(StringIds.ok), activity.getString(StringIds.spam_ignore), new SpamRestoreCallback(activity));
        } else {
            WidgetHelper.showMessageDialog(activity, activity.getString(StringIds.block_call_from) + "<b>"
                    + activity.selectedItem.address + "</b>" + activity.getString(StringIds.vao_luc) + when);
        }
    }
}
