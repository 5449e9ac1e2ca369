/*
 * Maps four text alignments to fixed integer codes 0 to 3 and back; fromValue returns LEFT for any
 * code outside that range.
 */
package unnamed;

public enum Alignment
{
	LEFT(0),
	RIGHT(1),
	JUSTIFIED(2),
	CENTER(3);

	public final int value;

	private Alignment(final int value)
	{
		this.value = value;
	}

	public static Alignment fromValue(final int value)
	{
		Alignment alignment = LEFT;
		switch (value)
		{
		case 0:
			alignment = LEFT;
			break;

		case 1:
			alignment = RIGHT;
			break;

		case 2:
			alignment = JUSTIFIED;
			break;

		case 3:
			alignment = CENTER;
			break;
		}
		return alignment;
	}
}
