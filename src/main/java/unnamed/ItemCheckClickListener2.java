/*
 * Checkbox click handler for one conversation row. It flips that item's selected flag and its
 * check mark, then recounts the selections across all the adapter's items to update the import
 * button.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.braverex.safebox.message.BkavThreadImportActivity;

final class ItemCheckClickListener2
implements View.OnClickListener {
    final ConversationItem item;
    final ThreadListAdapter adapter;

    ItemCheckClickListener2(ThreadListAdapter threadListAdapter, ConversationItem conversationItem) {
        this.adapter = threadListAdapter;
        this.item = conversationItem;
    }

    @Override
    public final void onClick(View view) {
        int selectedCount;
        // The adapter sets this listener on the checkbox itself, so the lookup searches the
        // clicked view.
        CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(ResourceIds5.contact_item_checkbox);
        if (this.item.selected) {
            this.item.selected = false;
            checkedTextView.setChecked(false);
        } else {
            this.item.selected = true;
            checkedTextView.setChecked(true);
        }
        // A full recount over all items keeps the label correct regardless of which row changed.
        selectedCount = 0;
        for (int i2 = 0; i2 < this.adapter.items.size(); ++i2) {
            if (!this.adapter.items.get(i2).selected) continue;
            ++selectedCount;
        }
        // With two items selected the button is enabled and reads the button_import text followed
        // by " (2)". With none it is disabled and shows the plain label.
        if (selectedCount > 0) {
            BkavThreadImportActivity.getImportButton(this.adapter.activity).setEnabled(true);
            BkavThreadImportActivity.getImportButton(this.adapter.activity).setText(this.adapter.activity.getResources().getString(StringIds.button_import) + " " + "(" + selectedCount + ")");
        } else {
            BkavThreadImportActivity.getImportButton(this.adapter.activity).setEnabled(false);
            BkavThreadImportActivity.getImportButton(this.adapter.activity).setText(this.adapter.activity.getResources().getString(StringIds.button_import));
        }
    }
}
