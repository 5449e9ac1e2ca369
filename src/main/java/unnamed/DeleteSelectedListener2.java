/*
 * Deletes every checked entry from the open archive. It walks checkedStates and removes the
 * matching header from the zip file. It then drops that row from topEntries and checkedStates,
 * parallel lists that share one index, and finally refreshes the list.
 */
package unnamed;

import net.lingala.zip4j.exception.ZipException;

import android.view.View;

import com.braverex.safebox.file.FolderOpen;

public final class DeleteSelectedListener2 implements View.OnClickListener {

    final FolderOpen folderOpen;

    public DeleteSelectedListener2(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < folderOpen.checkedStates.size(); i++) {
            if (folderOpen.checkedStates.get(i)) {
                try {
                    // The archive is changed first, so if removal throws, neither list is touched
                    // for that row.
                    folderOpen.zipFile.removeFile(folderOpen.topEntries.get(i));
                    folderOpen.topEntries.remove(i);
                    folderOpen.checkedStates.remove(i);
                    // Stepping back after removal keeps the index aligned. On ZipException the
                    // entry stays listed and checked.
                    i--;
                } catch (ZipException e) {
                    e.printStackTrace();
                }
            }
        }
        folderOpen.adapter.notifyDataSetChanged();
    }

}
