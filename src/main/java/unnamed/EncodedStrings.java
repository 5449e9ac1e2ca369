package unnamed;

/**
 * Strings of the safebox password screen that the app keeps encoded; BkavLockActivity decodes them
 * once through UrlDecoder. Their values stay hidden.
 */
public final class EncodedStrings {
    public static String encodedA;
    public static String encodedB;
    public static String encodedC;
    public static String encodedD;
    public static String encodedE;
    public static String encodedF;
    public static String encodedG;
    public static String encodedH;
    public static String encodedI;
    public static String encodedJ;
    public static String encodedK;
    public static String encodedL;
    public static String encodedM;
    public static String encodedN;
    public static String encodedO;

    private EncodedStrings() {
    }
}
