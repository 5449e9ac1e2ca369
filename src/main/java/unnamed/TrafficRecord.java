package unnamed;

/**
 * Traffic of one app (bytes sent and received), as a baseline stored when the app is installed,
 * or as the use since then after ProtectionScanner.scan.
 */
public final class TrafficRecord {
	public int uid;
	public long txBytes;
	public long rxBytes;
	public long wifiTxBytes;
	public long wifiRxBytes;
	public long mobileTxBytes;
	public long mobileRxBytes;
	public String packageName;
	public int warning;

	public TrafficRecord(int uid, long txBytes, long rxBytes, long wifiTxBytes, long wifiRxBytes, long mobileTxBytes,
			long mobileRxBytes, String packageName, int warning) {
		this.uid = uid;
		this.txBytes = txBytes;
		this.rxBytes = rxBytes;
		this.wifiTxBytes = wifiTxBytes;
		this.wifiRxBytes = wifiRxBytes;
		this.mobileTxBytes = mobileTxBytes;
		this.mobileRxBytes = mobileRxBytes;
		this.packageName = packageName;
		this.warning = warning;
	}
}
