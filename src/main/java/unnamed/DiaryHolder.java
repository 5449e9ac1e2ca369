package unnamed;

/**
 * Holds the one PrivateDiaryHelper, made on first use with the context set in
 * PrivateDiaryHelper.appContext.
 */
final class DiaryHolder
{
	static final PrivateDiaryHelper INSTANCE = new PrivateDiaryHelper(PrivateDiaryHelper.appContext, (byte) 0);

	private DiaryHolder()
	{
	}
}
