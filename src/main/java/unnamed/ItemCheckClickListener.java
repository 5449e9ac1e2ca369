/*
 * Checkbox click handler for a folder-import row. It flips that position's checked flag in the
 * activity's list and redraws the list. It then recounts all checked items: a positive count
 * enables the import button and adds the count to its label, and zero disables it with the plain
 * label.
 */
package unnamed;

import android.view.View;
import com.braverex.mobile.bms.batman.R;

final class ItemCheckClickListener implements View.OnClickListener {
    final FolderImportAdapter adapter;
    final int position;

    ItemCheckClickListener(FolderImportAdapter folderImportAdapter, int position) {
        this.adapter = folderImportAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.items.get(position).checked = !adapter.activity.items.get(position).checked;
        adapter.activity.adapter.notifyDataSetChanged();
        int count = 0;
        for (FolderImportFileItem item : adapter.activity.items) {
            if (item.checked) {
                count++;
            }
        }
        if (count > 0) {
            adapter.activity.importButton.setEnabled(true);
            // With three checked rows, the label becomes the import text followed by " (3)".
            adapter.activity.importButton.setText(adapter.activity.getResources().getString(R.string.button_import) + " (" + count + ")");
        } else {
            adapter.activity.importButton.setEnabled(false);
            adapter.activity.importButton.setText(adapter.activity.getResources().getString(R.string.button_import));
        }
    }
}
