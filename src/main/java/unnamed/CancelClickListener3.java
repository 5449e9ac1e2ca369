/*
 * Click handler that collects the messages marked as pending in the import list. When at least one
 * is marked, it hands the activity's address back to the caller as the result and starts an
 * ImportSmsTask for the marked messages.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.message.BkavMessageImportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CancelClickListener3 implements View.OnClickListener {

    public CancelClickListener3(BkavMessageImportActivity bkavMessageImportActivity2) {
        activity = bkavMessageImportActivity2;
    }

    public final void onClick(View view) {
        // The result list always holds exactly one entry, the activity's address, sent under the
        // key numberList.
        ArrayList arraylist = new ArrayList();
        arraylist.add(BkavMessageImportActivity.getAddress(activity));
        ArrayList arraylist1 = new ArrayList();
        Iterator iterator = BkavMessageImportActivity.getList(activity).iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            SmsMessage2 smsmessage2 = (SmsMessage2) iterator.next();
            if (smsmessage2.isPending) {
                arraylist1.add(smsmessage2);
            }
        } while (true);
        // With nothing marked the click has no effect: no result is set and no task is started.
        if (arraylist1.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("numberList", arraylist);
            // Result code -1 is the value of Activity.RESULT_OK. The marked list goes to the
            // constructor and is also the first execute argument, which is the one doInBackground
            // actually reads.
            activity.setResult(-1, intent);
            (new ImportSmsTask(activity, BkavMessageImportActivity.getContext(activity), arraylist1)).execute(new ArrayList[] {
                arraylist1, null, null
            });
        }
    }

    final BkavMessageImportActivity activity;
}
