/*
 * Handler for the import button. It collects the checked conversations, stores their addresses as
 * the activity's result, and starts an ImportProgressTask to copy them.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.message.BkavThreadImportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImportClickListener3
implements View.OnClickListener {
    final BkavThreadImportActivity activity;

    public ImportClickListener3(BkavThreadImportActivity bkavThreadImportActivity) {
        this.activity = bkavThreadImportActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> arrayList2;
        ConversationItem conversationItem;
        ArrayList<ConversationItem> selectedThreads = new ArrayList<>();
        arrayList2 = new ArrayList<String>();
        BkavThreadImportActivity bkavThreadImportActivity = this.activity;

        Iterator<ConversationItem> iterator = BkavThreadImportActivity.getSmsItems(bkavThreadImportActivity).iterator();
        while (iterator.hasNext()) {
            conversationItem = iterator.next();
            // Selection is kept on each ConversationItem and toggled by ItemCheckClickListener2,
            // so the whole item list is scanned.
            if (!conversationItem.selected) continue;
            selectedThreads.add(conversationItem);
            arrayList2.add(conversationItem.address);
        }
        // With nothing checked the tap does nothing: no result is set and no task starts.
        if (selectedThreads.size() > 0) {
            this.activity.resultIntent = new Intent();
            // ImportProgressTask.onPostExecute reads numberList back to decide whether to offer
            // adding contacts, so it must be set before the task runs.
            this.activity.resultIntent.putStringArrayListExtra("numberList", arrayList2);

            // -1 is Activity.RESULT_OK.
            this.activity.setResult(-1, this.activity.resultIntent);
            new ImportProgressTask(this.activity, BkavThreadImportActivity.getContext(this.activity), selectedThreads).execute(selectedThreads, null, null);
        }
    }
}
