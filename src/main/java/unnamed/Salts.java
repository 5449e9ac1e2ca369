package unnamed;

/**
 * The salts around the safebox password in its MD5 hash ("MD5Pass"), one holder for every place
 * that hashes it. The real values are hidden: these are the placeholders the login code uses, so
 * that a hash made at login matches the one checked on the lock screens.
 */
public final class Salts {
    public static String key;
    public static String prefix = "SALT_PREFIX";
    public static String suffix = "SALT_SUFFIX";

    private Salts() {
    }
}
