package unnamed;

/**
 * A private video as the video screen lists it: its vault file and name, its original name, the
 * thumbnail, the date it was hidden, and duration and size as shown. checked marks it in edit mode.
 */
public final class PrivateVideo {
    public String encryptedName;
    public String name;
    public String path;
    public String thumbnailPath;
    public long date;
    public String duration;
    public String size;
    public boolean checked;

    public PrivateVideo(String encryptedName, String name, String path, String thumbnailPath, long date,
            String duration, String size) {
        this.encryptedName = encryptedName;
        this.name = name;
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.date = date;
        this.duration = duration;
        this.size = size;
    }
}
