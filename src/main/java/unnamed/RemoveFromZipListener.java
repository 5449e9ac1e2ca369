/*
 * Extracts checked entries out of the archive into the folder's old path. For each checked row, it
 * extracts under oldPath every header that RemoveSelectedListener.extractsWith matches against the
 * row's name and oldPath. It then drops the row from topEntries and checkedStates. The entries
 * themselves stay inside the zip file.
 */
package unnamed;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.exception.ZipException;

import android.view.View;

import com.braverex.safebox.file.FolderOpen;

import java.util.List;

public final class RemoveFromZipListener implements View.OnClickListener {
    final FolderOpen folderOpen;

    public RemoveFromZipListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < folderOpen.checkedStates.size(); i++) {
            if (folderOpen.checkedStates.get(i)) {
                try {
                    List<FileHeader> fileHeaders = folderOpen.zipFile.getFileHeaders();
                    for (int j = 0; j < fileHeaders.size(); j++) {
                        if (RemoveSelectedListener.extractsWith(folderOpen.topEntries.get(i).getFileName(),
                                fileHeaders.get(j).getFileName(), folderOpen.oldPath)) {
                            folderOpen.zipFile.extractFile(fileHeaders.get(j),
                                    folderOpen.oldPath);
                        }
                    }
                    folderOpen.topEntries.remove(i);
                    folderOpen.checkedStates.remove(i);
                    // Stepping back keeps the index on the row that slid into place. If a
                    // ZipException hits partway, headers already extracted stay on disk and the
                    // row stays listed.
                    i--;
                } catch (ZipException e) {
                    e.printStackTrace();
                }
            }
        }
        folderOpen.adapter.notifyDataSetChanged();
    }
}
