package unnamed;

import com.braverex.safebox.file.FolderZipOpen;

import java.util.Comparator;

public final class NameComparator implements Comparator<Object> {
    private final FolderZipOpen zipActivity;
    
    public NameComparator(FolderZipOpen zipOpen) {
        zipActivity = zipOpen;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        ZipEntry2 entry1 = (ZipEntry2) object1;
        ZipEntry2 entry2 = (ZipEntry2) object2;
        return entry1.path.compareToIgnoreCase(entry2.path);
    }
}
