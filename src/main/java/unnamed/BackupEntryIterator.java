package unnamed;

import android.content.Entity;

import java.util.Iterator;

/**
 * Lop thuc hien lay tung record cua du lieu can backup
 */
public interface BackupEntryIterator extends Iterator<Entity> {

    /**
     * Khoi tao lai Iterator
     */
    void reset();
}
