/*
 * Keeps the push registration state: a registration id and token provider in static fields,
 * persisted values in a private preferences file named after this class, and a registered flag in
 * the default preferences. register is the main path. It reuses a stored id if it was saved under
 * the current app versionCode, otherwise fetches a token and stores it, then posts it with the
 * saved credentials through sendRegistrationIdToBackend. The web-direct helpers keep a flag and a
 * timestamp in the same private file, and together they gate isWebDirectEnable. Static state is
 * shared process-wide, and register and the sender are synchronized on the class.
 */
package com.braverex.mobile.bms.batman.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import unnamed.AppPrefs;
import unnamed.InstanceIdProvider;
import unnamed.GcmRegistrationTask;
import unnamed.ServerConfig;
import unnamed.UrlDecoder;
import unnamed.WidgetHelper;

public class GcmCommon {

    private static final String TAG = GcmCommon.class.getName();
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Process-wide cache read by sendRegistrationIdToBackend; it must be set before that call,
     * since the sender never reads the stored preference.
     */
    private static String regId;

    private static InstanceIdProvider gcm;

    public static final String   SENDER_ID  = "YOUR_GCM_SENDER_ID";
    public static final String GCM_PKG_PREFIX = "com.braverex.mobile.bms.gcm";
    public static final String   PROPERTY_REG_ID = GCM_PKG_PREFIX + ".REGISTRATION_ID";
    public static final String PROPERTY_APP_VERSION = GCM_PKG_PREFIX + ".VERSION";
    public static final String PROPERTY_ANDROID_OS_VERSION =
            GCM_PKG_PREFIX + ".ANDROID_OS_VERSION";

    public static final String REG_ID_NULL = "REG_ID_NULL";
    public static final String SERVER_RESPONSE_SUCCESS = "result:1";
    public static final String SERVER_RESPONSE_FAILED = "result:0";

    public static final String PROPERTY_WEB_DIRECT_ENABLE =
            "com.braverex.mobile.bms.gcm.PROPERTY_WEB_DIRECT_ENABLE";
    public static final String PROPERTY_WEB_DIRECT_TIMESTAMP =
            "com.braverex.mobile.bms.gcm.PROPERTY_WEB_DIRECT_TIMESTAMP";
    /**
     * 3,600,000 ms, i.e. one hour.
     */
    public static final long WEB_DIRECT_MIN_TIMELAPSE = 3600000L;

    public static final String PROPERTY_UPDATE_GCM_TIMESTAMP =
            "com.braverex.mobile.bms.gcm.PROPERTY_UPDATE_GCM_TIMESTAMP";
    public static final String PROPERTY_REGISTERED = "com.braverex.mobile.gcm.REGISTERED";

    // Extras
    public static final String  EXTRA_PARAM_REG_ID = "registration_id";
    public static final String  EXTRA_PARAM_MESSAGE = "message";

    public static InstanceIdProvider setGcm(InstanceIdProvider gcm) {
        GcmCommon.gcm = gcm;
        return gcm;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static String setRegId(String regId) {
        GcmCommon.regId = regId;
        return regId;
    }

    public static InstanceIdProvider getGcm() {
        return gcm;
    }

    public static String getRegId() {
        return regId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration ID
     */
    public static void storeRegistrationId(Context context, String regId) {
        // The versionCode is saved with the id so getRegistrationId can reject it after an app
        // update.
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getBmsVersion(context);

        LOGGER.info("Saving regId on app version " + appVersion);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.putString(PROPERTY_ANDROID_OS_VERSION, Build.VERSION.RELEASE);
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getRegistrationId in the same process already sees the new id.
        editor.apply();
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    public static int getBmsVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked exception in an unchecked one; register catches it through its
            // general Exception handler.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @param context : context
     * @return saved osversion
     */
    public static String getSavedOsVersion(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        // Falls back to the running OS release, so a value that was never saved reads as
        // unchanged.
        return prefs.getString(PROPERTY_ANDROID_OS_VERSION, Build.VERSION.RELEASE);
    }

    /**
     * @param context : context
     * @return saved bms version
     */
    public static int getSavedBmsVersion(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        // -1 means no id was ever stored.
        return prefs.getInt(PROPERTY_APP_VERSION, -1);
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the registration ID is not stored or the app's version code has changed.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");

        // Both an absent id and a stale version clear the registered flag in the default
        // preferences, not in the private file, so isRegistered then reports false.
        if (registrationId.isEmpty()) {
            LOGGER.info("Registration not found.");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                    .edit();
            editor.putBoolean(PROPERTY_REGISTERED, false);
            editor.apply();
            registrationId = "";
        } else {
            /*
             * Check if app was updated; if so, it must clear the registration ID
             * since the existing regID is not guaranteed to work with the new
             * app version.
             */
            int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
            int currentVersion = getBmsVersion(context);
            // Example: an id saved under versionCode 12 and read by versionCode 13 returns "",
            // which makes register fetch a new token.
            if (registeredVersion != currentVersion) {
                LOGGER.info("App version changed.");

                // Need to re-register because of different app version
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                        .edit();
                editor.putBoolean(PROPERTY_REGISTERED, false);
                editor.apply();

                registrationId = "";
            }
        }
        return registrationId;
    }

    /**
     * get regId from gcm-server and send it to the server
     * @param context : context
     * @return : server response, or empty string on failure
     */
    public static synchronized String register(@NonNull Context context) {
        // Runs before anything else, so the web-direct flag is re-enabled even when registration
        // later fails.
        enableWebDirect(context);

        try {
            // Empty means either no id or one saved under another versionCode.
            boolean existsRegId = !(getRegistrationId(context).isEmpty());
            if (!existsRegId) {
                LOGGER.debug("Registering GCM");

                // The provider is created once and then reused; setGcm can also inject one
                // beforehand.
                if (GcmCommon.gcm == null) {
                    GcmCommon.gcm = InstanceIdProvider.getInstance(context);
                }

                String regId = GcmCommon.gcm.getToken(GcmCommon.SENDER_ID);
                setRegId(regId);
                storeRegistrationId(context, GcmCommon.regId);
            }

            // Reloads from preferences so the static field holds the stored id even on the path
            // where no token was fetched.
            GcmCommon.regId = GcmCommon.getRegistrationId(context);
            LOGGER.debug("GCM ID = " + GcmCommon.getRegistrationId(context));
            // A new token is stored even when the user is not logged in, but it is only sent when
            // AntiTheftCommon reports a login.
            if (AntiTheftCommon.isLoggedIn(context)) {
                LOGGER.debug("Sending registration ID to Acme Server");
                return sendRegistrationIdToBackend(context);
            } else {
                LOGGER.debug("Not logged in. Don't send regID to Acme server");
            }
        } catch (Exception ex) {
            // Any exception, including the RuntimeException from getBmsVersion or one thrown by
            // the token call, ends here and yields "".
            LOGGER.warn("Exception ", ex);
        }

        return "";
    }

    /**
     * get regId from gcm-server
     * Asynchronous AsyncTask
     * @param context : context
     */
    @Deprecated
    public static synchronized void registerInBackground(Context context) {
        new GcmRegistrationTask(context).execute(context, null, null);
    }

    public static boolean isWebDirectEnable(@NonNull Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        long lastTimestamp = prefs.getLong(PROPERTY_WEB_DIRECT_TIMESTAMP, 0);

        long curTimestamp = (new Date()).getTime();

        // Example: stamped at time T, a check at T plus 30 minutes sees 1,800,000 ms, which is
        // below the hour, and returns false. With no stamp the default 0 makes the elapsed time
        // huge, so the flag (default true) decides.
        return (curTimestamp - lastTimestamp >= WEB_DIRECT_MIN_TIMELAPSE)
                && prefs.getBoolean(PROPERTY_WEB_DIRECT_ENABLE, true);
    }

    public static void enableWebDirect(@NonNull Context context) {
        SharedPreferences prefs = getGcmPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(PROPERTY_WEB_DIRECT_ENABLE, true);
        editor.apply();
    }

    public static void disableWebDirect(@NonNull Context context) {
        SharedPreferences prefs = getGcmPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(PROPERTY_WEB_DIRECT_ENABLE, false);
        editor.apply();
    }

    public static void makeWebDirectTimestamp(@NonNull Context context) {
        SharedPreferences prefs = getGcmPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        long timestamp = (new Date()).getTime();
        // Restarts the one-hour window checked by isWebDirectEnable.
        editor.putLong(PROPERTY_WEB_DIRECT_TIMESTAMP, timestamp);
        editor.apply();
    }

    /**
     * @param context : context
     * @return SharedPreferences : controller
     */
    public static SharedPreferences getGcmPreferences(Context context) {
        // Private file named by the class's full name; it is separate from the default preferences
        // that hold the registered flag.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /**
     * send regid to server
     * @param context : context
     */
    @NonNull
    public static synchronized String sendRegistrationIdToBackend(Context context) {
        // Checks the static field, not the stored preference.
        if (GcmCommon.regId == null) {
            LOGGER.warn("reg_id is null");
            return REG_ID_NULL;
        }

        AppPrefs prefs = AppPrefs.getInstance(context);
        String md5Password = prefs.getString("MD5Pass", "");
        String havePhoneNumber = prefs.getString("HavePhoneNumber", "");
        // A missing password hash or phone number counts as logged out and returns "", which
        // differs from REG_ID_NULL.
        if ("".equalsIgnoreCase(md5Password) || "".equalsIgnoreCase(havePhoneNumber)) {
            LOGGER.info("Not logged in so do not send regID.");
            return "";
        }

        // Generate params
        String params = "";
        // Same params with the password hidden, for logging
        String loggedParams = "";
        try {
            // URL-encoding keeps characters such as & or = in the phone number, hash or token from
            // breaking the form fields.
            String username = URLEncoder.encode(havePhoneNumber, "utf-8");
            String password = URLEncoder.encode(md5Password, "utf-8");
            String param01 = URLEncoder.encode(regId, "utf-8");
            params = "username=" + username
                    + "&password=" + password
                    + "&reg_id=" + param01;
            // Same fields with the password masked, so log lines never carry the hash.
            loggedParams = "username=" + username
                    + "&password=***"
                    + "&reg_id=" + param01;
        } catch (UnsupportedEncodingException e) {
            LOGGER.warn("Exception: ", e);
        }
        if (ServerConfig.serverUrl == null) {
            ServerConfig.serverUrl = UrlDecoder.decryptString("");
        }

        LOGGER.info("Updating GCM ID with param {0}", loggedParams);

        String serverResponse = WidgetHelper.postHttpsForm(ServerConfig.serverUrl, params);
        // A null reply returns "", the same as a rejection.
        if (serverResponse == null) {
            return "";
        }

        // Success is a substring test: any response containing "result:1" counts, and the full
        // response is returned.
        if (serverResponse.contains(SERVER_RESPONSE_SUCCESS)) {
            prefs.putBoolean(PROPERTY_REGISTERED, true);
            LOGGER.info("From Acme Server: GCM ID Updated!");
            return serverResponse;
        }

        LOGGER.error("Cannot update GCM ID!"
                + "|"
                + serverResponse
                + "|"
                + loggedParams);
        return "";
    }

    public static boolean isRegistered(Context context) {
        boolean result = false;
        /**
         * Get registrationID saved in SharedPreferences
         * */
        final String regId = getRegistrationId(context);
        // A current-version id is required first; only then does the registered flag decide the
        // result.
        if (regId.length() > 0) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            result = prefs.getBoolean(PROPERTY_REGISTERED, false);
        }

        return result;
    }
}
