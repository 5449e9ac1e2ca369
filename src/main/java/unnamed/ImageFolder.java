/*
 * Groups the hidden images that share one original folder name. The loader appends to filePaths,
 * thumbPaths, flags, items and images in step, so one index refers to the same image in each list.
 * visibility starts as 8, which is View.GONE.
 */
package unnamed;

import java.util.ArrayList;

public final class ImageFolder {
    boolean selected;
    String folderName;
    int visibility;
    ArrayList<String> filePaths;
    ArrayList<String> thumbPaths;
    int index;
    String displayName;
    ArrayList<Integer> counts;
    ArrayList<Integer> flags;
    ArrayList<MessageItem> items;
    ArrayList<PrivateImageItem> images;

    public ImageFolder() {
        super();
        this.folderName = "";
        this.displayName = "";
        this.visibility = 8;
        this.thumbPaths = new ArrayList<String>();
        this.counts = new ArrayList<Integer>();
        this.filePaths = new ArrayList<String>();
        this.flags = new ArrayList<Integer>();
        this.items = new ArrayList<MessageItem>();
        this.images = new ArrayList<PrivateImageItem>();
        this.selected = false;
    }
}
