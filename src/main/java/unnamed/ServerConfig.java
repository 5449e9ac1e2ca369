package unnamed;

/**
 * The server addresses the code posts to. Each is null until set: the code then fills it from its hidden
 * string (UrlDecoder.decryptString), and a run may set one to point it at a server on this machine.
 */
public final class ServerConfig {
    public static String activationUrl;
    public static String activeStatusNote;
    public static String backupUrl;
    public static String changePasswordUrl;
    public static String changePhoneUrl;
    public static String checkPasswordUrl;
    public static String defaultUrl;
    public static String downloadUrl;
    public static String emailUpdateUrl;
    public static String fptUrl;
    public static String k;
    public static String keyVerifyUrl;
    public static String listUrl;
    public static String locationUrl;
    public static String loginUrl;
    public static String phoneUpdateUrl;
    public static String primaryUrl;
    public static String resetEmailUrl;
    public static String resetPasswordUrl;
    public static String retryUrl;
    public static String serverUrl;
    public static String updateMacUrl;
    public static String uploadUrl;
    public static String url;
    public static String verifyNumberUrl;
    public static String versionCheckUrl;
}
