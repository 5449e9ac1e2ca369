package unnamed;

/**
 * Collects the fields of a DiaryEntry. An entry not read from a table keeps id -1.
 */
public final class DiaryEntryBuilder
{
	final int itemType;
	final String address;
	final long date;
	public long id = -1L;
	public long threadId;
	public String body = "";
	public int blockType;

	public DiaryEntryBuilder(int itemType, String address, long date)
	{
		this.itemType = itemType;
		this.address = address;
		this.date = date;
	}

	public final DiaryEntry build()
	{
		return new DiaryEntry(this);
	}
}
