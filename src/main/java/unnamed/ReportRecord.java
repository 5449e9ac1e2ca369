package unnamed;

/**
 * One row of the "report_2" table (ReportDao): a counter kept per type, detail and day;
 * phoneNumCrypted holds the count.
 */
public final class ReportRecord {
	public int id;
	public long date;
	public int detail;
	public int type;
	public int phoneNumCrypted;

	public ReportRecord(long date) {
		this.date = date;
	}

	public ReportRecord(int id, long date, int detail, int type, int phoneNumCrypted) {
		this.id = id;
		this.date = date;
		this.detail = detail;
		this.type = type;
		this.phoneNumCrypted = phoneNumCrypted;
	}
}
