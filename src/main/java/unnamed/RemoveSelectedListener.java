/*
 * For each checked top-level entry, extracts that entry and every entry under it from the archive
 * into oldPath. The row is then dropped from topEntries and checkedStates, which stay
 * index-aligned, and the list is refreshed once at the end.
 */
package unnamed;

import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.exception.ZipException;

import android.view.View;

import com.braverex.safebox.file.FolderZipOpen;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class RemoveSelectedListener implements View.OnClickListener {
    private final FolderZipOpen zipActivity;
    
    public RemoveSelectedListener(FolderZipOpen zipOpen) {
        zipActivity = zipOpen;
    }

    public RemoveSelectedListener(FolderZipOpen zipOpen, byte marker) {
        this(zipOpen);
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < zipActivity.checkedStates.size(); i++) {
            if (zipActivity.checkedStates.get(i).booleanValue()) {
                try {
                    // The archive's headers are read again for each checked row.
                    List<FileHeader> entries = zipActivity.zipFile.getFileHeaders();
                    for (int j = 0; j < entries.size(); j++) {
                        // A top entry "docs/" takes "docs/" and "docs/a.txt" but not "docs2/x". A
                        // top entry "docs" gets "/" appended first, so "docsx" does not match.
                        if (extractsWith(zipActivity.topEntries.get(i).getFileName(),
                                entries.get(j).getFileName(), zipActivity.oldPath)) {
                            zipActivity.zipFile.extractFile(entries.get(j), zipActivity.oldPath);
                        }
                    }
                    zipActivity.topEntries.remove(i);
                    zipActivity.checkedStates.remove(i);
                    // the next item moved into this index
                    i--;
                } catch (ZipException e1) {
                    // When a ZipException is thrown, the row stays in both lists and the loop goes
                    // on to the next index.
                    e1.printStackTrace();
                }
            }
        }
        zipActivity.adapter.notifyDataSetChanged();
    }

    /**
     * Whether a zip entry goes out with the checked top entry: it is the top entry itself or a path
     * beneath it, and it does not resolve outside baseDir.
     */
    static boolean extractsWith(String topName, String entryName, String baseDir) {
        return (entryName.equals(topName)
                || entryName.startsWith(topName.endsWith("/") ? topName : topName + "/"))
                && isWithin(baseDir, entryName);
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The separator suffix stops a
     * sibling directory that shares the base as a prefix from passing.
     */
    private static boolean isWithin(String baseDir, String entryPath) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, entryPath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
