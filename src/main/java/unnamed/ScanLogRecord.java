package unnamed;

/** One line of the scan log: the app's label and package, the threat type, its state and MD5 prefix. */
public final class ScanLogRecord {

    public final String appName;
    public final String packageName;
    public final int type;
    public final int status;
    public final String md5;

    public ScanLogRecord(String appName, String packageName, int type, int status, String md5) {
        this.appName = appName;
        this.packageName = packageName;
        this.type = type;
        this.status = status;
        this.md5 = md5;
    }
}
