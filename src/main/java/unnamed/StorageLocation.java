/*
 * Pairs a storage directory with whether a write test succeeded there.
 */
package unnamed;

import java.io.File;

/**
 * location of storage
 *
 */
public final class StorageLocation {
    public File file;
    public boolean writable;

    public StorageLocation(File file, boolean writable) {
        this.file = file;
        this.writable = writable;
    }

    /**
     * A null file yields an empty path instead of throwing.
     */
    public final String getPath() {
        return this.file == null ? "" : this.file.getAbsolutePath();
    }
}
