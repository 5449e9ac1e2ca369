package unnamed;

/**
 * The state of the phone call that CallReceiver follows (ringing, answered, idle) and whether the
 * alert for a missed private call has been shown.
 */
public final class ImportState {
    public static boolean callHandled;
    // the ringing number is a private contact
    public static boolean isPrivateCaller;
    public static boolean incomingCall;
    public static boolean callAnswered;
    // the alert for the last missed private call is showing; ResetFlagsRunnable clears it
    public static boolean notificationShown;
    public static boolean cancelNotifications;
}
