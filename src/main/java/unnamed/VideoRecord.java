package unnamed;

/**
 * One row of video.db: a private video, its name and folder before it was hidden, its name in the
 * vault, its thumbnail, when it was taken, and its size and duration as shown.
 */
public final class VideoRecord {
    public String oldName;
    public String storedName;
    public String oldParent;
    public String thumbPath;
    public long takenTime;
    public String size;
    public String duration;

    public VideoRecord(String oldName, String storedName, String oldParent, String thumbPath, long takenTime,
            String size, String duration) {
        this.oldName = oldName;
        this.storedName = storedName;
        this.oldParent = oldParent;
        this.thumbPath = thumbPath;
        this.takenTime = takenTime;
        this.size = size;
        this.duration = duration;
    }
}
