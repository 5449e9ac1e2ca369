/*
 * Handles a tap on a call-log or SMS list row. It stores that entry's number and summary in
 * preferences, sets LoginOk, and finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.braverex.antispam.CallLogSmsActivity;

public final class CallLogItemClickListener3 implements AdapterView.OnItemClickListener {
    final CallLogSmsActivity activity;

    public CallLogItemClickListener3(CallLogSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            CallLogContactInfo info;
            // addType 1 reads from the call-log list and any other value reads from the SMS list,
            // so position must index the list currently shown.
            if(this.activity.addType == 1) {
                info = (CallLogContactInfo)CallLogSmsActivity.getCallLogList(this.activity).get(position);
            }
            else {
                info = (CallLogContactInfo)CallLogSmsActivity.getSmsList(this.activity).get(position);
            }

            this.activity.preferences.putString("selected_number", info.number);
            this.activity.preferences.putString("selected_name", info.summary);
            this.activity.preferences.putInt("LoginOk", 3);
            this.activity.finish();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
