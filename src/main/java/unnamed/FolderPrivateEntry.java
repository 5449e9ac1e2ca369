package unnamed;

import com.braverex.safebox.file.FolderPrivateActivity;

/**
 * One private folder as FolderPrivateActivity lists it: an encrypted zip in the vault folder
 * directory and where a restore puts it back.
 */
public final class FolderPrivateEntry {
    /** Folder name without ".zip". */
    public String displayName;
    /** Absolute path of the zip. */
    public String path;
    public long size;
    /** Folder that held the original folder; a restore recreates it there. */
    public String restoreDir;
    /** Key of the folder's record in FileRecordStore. */
    public String originalName;
    final FolderPrivateActivity activity;

    public FolderPrivateEntry(FolderPrivateActivity activity) {
        this.activity = activity;
    }
}
