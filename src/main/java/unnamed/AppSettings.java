package unnamed;

/**
 * Switches of the build that CallLogHelper reads: with callLogDisabled the private call log keeps nothing.
 */
public final class AppSettings {
    public static boolean callLogDisabled = false;
}
