package unnamed;

/**
 * One blocked call or SMS in a diary (spam diary and private diary alike, and the spam diary's
 * backup file). itemType is 1 for an SMS and 2 for a call; blockType is the category the filter
 * gave it.
 */
public final class DiaryEntry
{
	public final long id;
	public final int itemType;
	public final String address;
	public final long date;
	public final String body;
	public final int blockType;
	public final long threadId;

	DiaryEntry(DiaryEntryBuilder builder)
	{
		this.id = builder.id;
		this.itemType = builder.itemType;
		this.address = builder.address;
		this.date = builder.date;
		this.body = builder.body;
		this.blockType = builder.blockType;
		this.threadId = builder.threadId;
	}
}
