/*
 * Item click handler for the import list. It flips the clicked message's pending mark and its
 * checkbox, recounts every marked message, and enables the import button with the count in its
 * label only while at least one message is marked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.message.BkavMessageImportActivity;
import com.braverex.mobile.bms.batman.R;

public final class ImportItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public ImportItemClickListener(BkavMessageImportActivity bkavMessageImportActivity) {
       activity = bkavMessageImportActivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            // The click position indexes the activity's list directly, so the adapter must show
            // that list in the same order.
            SmsMessage2 smsmessage2 = BkavMessageImportActivity.getList(activity).get(i);
            CheckedTextView checkedtextview = (CheckedTextView) view.findViewById(R.id.message_item_checkbox);
            if (smsmessage2.isPending) {
                smsmessage2.isPending = false;
                checkedtextview.setChecked(false);
            } else {
                smsmessage2.isPending = true;
                checkedtextview.setChecked(true);
            }
            // The count is rebuilt from the whole list on every click rather than adjusted by one.
            // With three messages marked, for example, the label becomes the import text followed
            // by "(3)".
            int j = 0;
            for (int k = 0; k < BkavMessageImportActivity.getList(activity).size(); k++) {
                if (BkavMessageImportActivity.getList(activity).get(k).isPending) {
                    j++;
                }
            }

            // With zero marked, the button is disabled and its label goes back to the plain import
            // text.
            if (j > 0) {
                BkavMessageImportActivity.getImportButton(activity).setEnabled(true);
                BkavMessageImportActivity.getImportButton(activity).setText((new StringBuilder(String.valueOf(activity.getResources().getString(R.string.button_import)))).append("(").append(j).append(")").toString());
            } else {
                BkavMessageImportActivity.getImportButton(activity).setEnabled(false);
                BkavMessageImportActivity.getImportButton(activity).setText(activity.getResources().getString(R.string.button_import));
            }
        } catch (Exception e) {

        }
    }

    final BkavMessageImportActivity activity;
}
