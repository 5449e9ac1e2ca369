/*
 * Orders BackupFileInfo items newest first by modified time, so the restore picker lists recent
 * backups at the top.
 */
package unnamed;

import java.util.Comparator;

final class BackupFileTimeComparator implements Comparator {
    final RestoreClickListener owner;

    BackupFileTimeComparator(RestoreClickListener restoreClickListener) {
        this.owner = restoreClickListener;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
    	BackupFileInfo info1 = (BackupFileInfo) obj1;
		BackupFileInfo info2 = (BackupFileInfo) obj2;
		// Comparing the second item to the first reverses the order: for times 100 and 200,
		// compare returns 1, so 200 sorts first.
		return Long.valueOf(info2.modified).compareTo(Long.valueOf(info1.modified));
    }
}
