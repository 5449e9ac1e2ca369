/*
 * Holds one package scan outcome, plus shared timing and level settings as mutable statics that
 * affect every user.
 */
package unnamed;

public final class ScanResult2 {
    public static int shortTimeout = 10000;
    /**
     * Milliseconds PackageScanTask waits on each PackageScanThread.
     */
    public static int joinTimeout = 15000;
    public static int pollInterval = 5000;
    public static int scanLevel = 2;
    public static int noneLevel = 0;
    public static int maxRetries = 3;
    public int detectionCount;
    String packageName;
    
    public ScanResult2(int detectionCount, String packageName) {
        this.detectionCount = detectionCount;
        this.packageName = packageName;
    }
}
