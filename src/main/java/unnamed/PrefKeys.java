package unnamed;

/**
 * Preference key names. keyA to keyL are kept encoded and decoded once by BkavLockActivity;
 * secretKey names the stored key that private files are encrypted with. Their values stay hidden.
 */
public final class PrefKeys {
    public static String keyA;
    public static String keyB;
    public static String keyC;
    public static String keyD;
    public static String keyE;
    public static String keyF;
    public static String keyG;
    public static String keyH;
    public static String keyJ;
    public static String keyK;
    public static String keyL;
    public static String secretKey;

    /**
     * ScreenReceiver re-locks the app in front only when this key has a value: the app lock works
     * only once the safebox password exists.
     */
    public static final String LOCK_KEY = "MD5Pass";

    /** Wrong password attempts on the lock screens; BkAlarmPassword resets it. */
    public static final String alarmPasswordKey = "alarm_password_count";

    private PrefKeys() {
    }
}
