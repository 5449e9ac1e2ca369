/*
 * Carries one vault file into the list: its stored path and name, shown name, restore target,
 * size, type and checked flag.
 */
package unnamed;

import com.braverex.safebox.file.BkavPrivateFileActivity;

public final class FileItem {
    boolean checked;
    int type;
    public String displayName;
    public String fileName;
    public String restorePath;
    public String path;
    public long size;
    final BkavPrivateFileActivity activity;

    public FileItem(BkavPrivateFileActivity activity) {
        this.activity=activity;
        this.checked = false;
    }
}
