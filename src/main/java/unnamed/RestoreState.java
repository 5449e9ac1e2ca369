package unnamed;

/**
 * Set while the safebox call log is being restored into the phone's call log.
 */
public final class RestoreState
{
	public static volatile boolean restoring = false;
}
