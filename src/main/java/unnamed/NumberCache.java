package unnamed;

/**
 * Lists that PhoneNumberFilter decrypts once and keeps: the built-in white list and the country
 * prefix that marks a real number inside a message body.
 */
public final class NumberCache {

    public static String whitelist;
    public static String countryPrefix;

    private NumberCache() {
    }
}
