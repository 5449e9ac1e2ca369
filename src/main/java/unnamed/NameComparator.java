/*
 * Orders zip entries by full entry name, ignoring case, so "A.txt" sorts before "b.txt". Both
 * arguments must be FileHeader objects, or the cast throws ClassCastException.
 */
package unnamed;

import net.lingala.zip4j.model.FileHeader;

import com.braverex.safebox.file.FolderZipOpen;

import java.util.Comparator;

public final class NameComparator implements Comparator<Object> {
    private final FolderZipOpen zipActivity;
    
    public NameComparator(FolderZipOpen zipOpen) {
        zipActivity = zipOpen;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        FileHeader entry1 = (FileHeader) object1;
        FileHeader entry2 = (FileHeader) object2;
        return entry1.getFileName().compareToIgnoreCase(entry2.getFileName());
    }
}
