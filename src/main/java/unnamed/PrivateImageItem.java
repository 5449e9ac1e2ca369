/*
 * Describes one hidden image for the private image grid: its hidden file name, its encrypted file
 * path, its thumbnail path, its original folder and a modification time. It starts unchecked, with
 * visibility View.GONE.
 */
package unnamed;

import android.view.View;

public final class PrivateImageItem {
    private long modifiedTime;
    String origPath;
    String fileName;
    String filePath;
    String thumbPath;
    boolean checked;
    int visibility;

    public PrivateImageItem(String filename, String filepath, String thumbpath, long time, String origPath) {
        super();
        this.fileName = filename;
        this.filePath = filepath;
        this.thumbPath = thumbpath;
        this.checked = false;
        this.visibility = View.GONE;
        this.modifiedTime = time;
        this.origPath = origPath;
    }

}
