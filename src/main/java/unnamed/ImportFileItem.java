/*
 * Mutable row model for the import list. The import button copies the checked rows into
 * selectedItems, and ImportFilesTask reads their path, name, date and sizeText.
 */
package unnamed;

import com.braverex.safebox.file.BkavPrivateImportFileActivity;

public final class ImportFileItem {
    public int type;
    final BkavPrivateImportFileActivity activity;
    public boolean checked;
    public String name;
    public String date;
    public String sizeText;
    public String path;

    public ImportFileItem(BkavPrivateImportFileActivity activity) {
        this.activity = activity;
        checked = false;
    }
}
