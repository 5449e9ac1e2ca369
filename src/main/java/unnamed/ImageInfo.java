package unnamed;

/**
 * One row of image.db: a private image, its name and folder before it was hidden, its name in the
 * vault, its thumbnail, when it was taken and the phone number of the owner.
 */
public final class ImageInfo {
    public final String oldName;
    public final String hiddenName;
    public final String oldParent;
    public final String thumbPath;
    public final long takenTime;
    public final String phoneNo;

    public ImageInfo(String oldName, String hiddenName, String oldParent, String thumbPath, long takenTime,
            String phoneNo) {
        this.oldName = oldName;
        this.hiddenName = hiddenName;
        this.oldParent = oldParent;
        this.thumbPath = thumbPath;
        this.takenTime = takenTime;
        this.phoneNo = phoneNo;
    }
}
