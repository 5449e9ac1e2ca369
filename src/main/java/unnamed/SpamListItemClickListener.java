/*
 * Handles taps on the private diary list by storing the tapped item as the activity's
 * selectedItem. It then shows a confirm dialog whose HTML message names the blocked address and
 * the formatted time, worded for an SMS or a call by item type. The confirm callback,
 * DiaryRemoveCallback, is given this listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.antispam.PrivateDiaryActivity;
import com.braverex.mobile.bms.batman.R;

public final class SpamListItemClickListener implements AdapterView.OnItemClickListener {

	final PrivateDiaryActivity activity;
	
	public SpamListItemClickListener(PrivateDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Stored on the activity rather than passed to the dialog, so it holds the last tapped
			// entry until another tap replaces it.
			activity.selectedItem = PrivateDiaryActivity.getAdapter(activity).getItem(position);
			String title;
			String message;

			title = activity.getString(R.string.removeFromLog);
            // Call wording is the default; the type check below overwrites both strings for SMS
            // entries.
            message = activity.getString(R.string.block_call_from) + "<b>" + activity.selectedItem.address + "</b>" + activity.getString(R.string.vao_luc) + "<b>" + WidgetHelper.formatDateTimeMillis(activity.selectedItem.date) + "</b>";

			// type 1 is a blocked SMS, otherwise a blocked call
			if (activity.selectedItem.itemType == 1) {
				title = activity.getString(R.string.removeFromLog);
                message = activity.getString(R.string.block_sms_from) + "<b>" + activity.selectedItem.address + "</b>" + activity.getString(R.string.vao_luc) + "<b>" + WidgetHelper.formatDateTimeMillis(activity.selectedItem.date) + "</b>";
			}

			// The OK and ignore labels become the dialog's two buttons. Any exception while
			// building the text, such as a position outside the adapter, is caught and printed,
			// and no dialog appears.
			WidgetHelper.showDialogWithFields(activity, title, message, activity.getString(R.string.ok), activity.getString(R.string.spam_ignore), new DiaryRemoveCallback(this));
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
