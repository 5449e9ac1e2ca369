/*
 * Flips one row's flag in the FolderOpen screen's checkedStates, at the position this listener was
 * built with, then asks the list adapter to redraw.
 */
package unnamed;

import android.view.View;

final class CheckboxClickListener implements View.OnClickListener {
    final FileListAdapter2 adapter;
    final int position;

    CheckboxClickListener(FileListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.folderOpen.checkedStates.get(position)) {
            adapter.folderOpen.checkedStates.set(position, false);
        } else {
            adapter.folderOpen.checkedStates.set(position, true);
        }
        // The checkbox view is not toggled directly; the redraw makes getView read the new flag
        // from checkedStates.
        adapter.folderOpen.adapter.notifyDataSetChanged();
    }
}
