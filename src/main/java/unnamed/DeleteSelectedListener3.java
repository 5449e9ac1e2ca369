/*
 * Removes every checked entry from the open zip archive, and from topEntries and checkedStates,
 * which are kept index-aligned. The list is refreshed once at the end.
 */
package unnamed;

import net.lingala.zip4j.exception.ZipException;

import android.view.View;

import com.braverex.safebox.file.FolderZipOpen;

public final class DeleteSelectedListener3 implements View.OnClickListener {
    private final FolderZipOpen zipActivity;
    
    public DeleteSelectedListener3(FolderZipOpen zipOpen) {
        zipActivity = zipOpen;
    }

    /**
     * The byte argument is ignored, so this behaves like the one-argument constructor.
     */
    public DeleteSelectedListener3(FolderZipOpen zipOpen, byte marker) {
        this(zipOpen);
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < zipActivity.checkedStates.size(); i++) {
            if (zipActivity.checkedStates.get(i).booleanValue()) {
                try {
                    zipActivity.zipFile.removeFile(zipActivity.topEntries.get(i));
                    zipActivity.topEntries.remove(i);
                    zipActivity.checkedStates.remove(i);
                    // the next item moved into this index
                    i--;
                } catch (ZipException e1) {
                    // When removal throws, the row stays in both lists and the loop goes on to the
                    // next index.
                    e1.printStackTrace();
                }
            }
        }
        zipActivity.adapter.notifyDataSetChanged();
    }
}
