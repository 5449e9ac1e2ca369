package unnamed;

/**
 * Flags of the safebox screens shared across classes.
 */
public final class SafeBoxState {
    /** Set when a message from a private contact arrives, so that the safebox lists are checked again on resume. */
    public static boolean checkMainActivityResume = false;

    private SafeBoxState() {
    }
}
