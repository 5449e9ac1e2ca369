package unnamed;

import com.braverex.safebox.file.FolderOpen;

import java.util.Comparator;

/**
 * Sorts ZipEntry objects by fileName, ignoring case. Any other type throws ClassCastException.
 */
public final class FileNameComparator implements Comparator<Object> {
    final FolderOpen folderOpen;

    public FileNameComparator(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        ZipEntry f1 = (ZipEntry) arg0;
        ZipEntry f2 = (ZipEntry) arg1;
        return f1.fileName.compareToIgnoreCase(f2.fileName);
    }

}
