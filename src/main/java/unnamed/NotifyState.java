package unnamed;

/**
 * Set while the app itself moves messages in or out of the phone's SMS store, so that the SMS
 * observer does not take those changes for new messages.
 */
public final class NotifyState {
    public static boolean active;
}
