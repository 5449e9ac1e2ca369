/*
 * Orders archive entries for the FolderOpen list; compare reads only the two headers, not the
 * screen.
 */
package unnamed;

import net.lingala.zip4j.model.FileHeader;

import com.braverex.safebox.file.FolderOpen;

import java.util.Comparator;

/**
 * Sorts FileHeader objects by fileName, ignoring case. Any other type throws ClassCastException.
 */
public final class FileNameComparator implements Comparator<Object> {
    final FolderOpen folderOpen;

    public FileNameComparator(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        FileHeader f1 = (FileHeader) arg0;
        FileHeader f2 = (FileHeader) arg1;
        // Full entry paths are compared, so "a.jpg" sorts before "B.txt", and "Photos/x.jpg" sorts
        // by its "Photos/" prefix.
        return f1.getFileName().compareToIgnoreCase(f2.getFileName());
    }

}
