package unnamed;

/**
 * One row of the private file and folder records (FileDatabase's "file" table, FileRecordStore's
 * "folder" table). All values are kept as text, as the tables store them.
 */
public final class FileRecord {
    /** Name the file or folder had before it was hidden, as shown in the lists. */
    public String oldName;
    /** Name of the encrypted copy in the vault; the key of the record. */
    public String storedName;
    /** Where a restore puts it back. */
    public String oldParent;
    /** Absolute path of the encrypted copy. */
    public String path;
    public String date;
    public String size;

    public FileRecord() {
    }

    public FileRecord(String oldName, String storedName, String oldParent, String path, String date,
            String size) {
        this.oldName = oldName;
        this.storedName = storedName;
        this.oldParent = oldParent;
        this.path = path;
        this.date = date;
        this.size = size;
    }
}
