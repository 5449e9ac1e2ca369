/*
 * Holds one backup file's path and last-modified time, for sorting.
 */
package unnamed;

public final class BackupFileInfo {
    String fileName;
    long modified;

    public BackupFileInfo(String path, long lastModified) {
        this.fileName = path;
        this.modified = lastModified;
    }
}
