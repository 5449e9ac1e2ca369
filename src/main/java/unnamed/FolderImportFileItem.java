/*
 * Mutable row model for the folder-import list. type selects how the adapter draws it, and checked
 * starts false and is flipped by checkbox clicks.
 */
package unnamed;

import com.braverex.safebox.file.FolderImportActivity;

public final class FolderImportFileItem {
    public int type;
    final FolderImportActivity activity;
    boolean checked;
    public String name;
    public String date;
    public String sizeText;
    public String path;

    public FolderImportFileItem(FolderImportActivity activity) {
        this.activity = activity;
        checked = false;
    }
}
