/*
 * Static helpers used across the app: refreshing the home-screen widget, looking up and deleting
 * contacts through the contacts provider, appending timestamped lines to text files on external
 * storage, cleaning and validating phone numbers, form POSTs over HTTP and HTTPS, date formatting,
 * a trial-period check, locale switching, Do Not Disturb, and thin launchers for custom dialogs.
 * Much of the state lives in AppPrefs keys that methods here write and read in pairs:
 * updateLanguagePref sets "language" for applyLocale, getImei caches "imei_device_id", and
 * readCredentialsFile loads the file written by writeCredentialsFile back into the "MD5Pass" and
 * phone-number keys. The public static fields hold process-wide values; statusText feeds
 * updateWidget, countryCodeMap is filled lazily by normalizePhoneNumber, and dndChanged must
 * already be true before enableDoNotDisturb acts. Failures are mostly printed or swallowed and
 * turned into a default return such as null, "" or false rather than thrown.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.util.Widget;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import com.braverex.mobile.bms.batman.R;

/**
 * Final, with only static fields and methods, so callers use it without an instance. The public
 * static fields can be read or overwritten from any thread with no locking. Only the four logging
 * methods are synchronized.
 */
public final class WidgetHelper {
    public static int ruleTimeDay = 0;
    public static int ruleStartTime = 0;
    public static int ruleEndTime = 0;
    public static boolean debugEnabled = false;
    public static int smsCount = 0;
    public static int errorCount = 0;
    public static long lastUpdateMillis = 0;
    public static boolean updateInProgress = false;
    public static int attemptCount = 0;
    public static  String pendingMessage="";
    public static long timeoutSeconds=30;
    /** Where the purchase screen was opened from (6 = the spam diary's buy button). */
    public static int purchaseSource = 0;
    public static long lastCheckMillis = 0;
    public static int networkState = 0;
    public static boolean registrationDone = false;
    public static boolean trialActive = false;
    public static String cachedImei = "";
    public static boolean notificationMuted = false;
    /**
     * Stays null until normalizePhoneNumber first gets a valid number and fills it. Because it is
     * public, a caller may set its own map beforehand, and normalizePhoneNumber will then keep
     * that map instead of building the default one.
     */
    public static HashMap<String, String> countryCodeMap= null;
    /**
     * Copied into the widget's status view by updateWidget; changing it shows nothing until
     * updateWidget runs again.
     */
    public static String statusText = "";
    public static String latestVersion = "";

    /**
     * Set as the action of the intent that a widget tap launches, so the launched activity sees it
     * through getIntent().getAction().
     */
    public static String widgetActionName ="ConfigureWidget";
    public static int totalSent =0;
    public static int totalReceived = 0;
    public static int maxBatteryPercent=90;
    public static int warnThresholdSeconds=60;
    public static int selectedLanguage = 0;
    public static String currentPhone="";
    public static String currentEmail="";
    public static String currentMacAddress="";
    
    // DND (Do Not Disturb)
    public static int savedInterruptionFilter = -1;
    private static int previousFilter = -1; // giá trị trước khi bật DND
    /**
     * Acts as a gate: enableDoNotDisturb returns false unless this is already true, and leaves it
     * true after switching the filter.
     */
    public static boolean dndChanged = false;
    
    /**
     * Rebuilds the whole RemoteViews on each call and pushes it to every placed instance of the
     * Widget provider through updateAppWidget(ComponentName). All instances therefore show the
     * same statusText and open cls when tapped. Any failure, such as a missing layout id, is
     * printed and ignored.
     */
    public static void updateWidget(Context itx, Class<?> cls) {
        try {
            RemoteViews updateViews = new RemoteViews(itx.getPackageName(), R.layout.widgetlayout);
            Intent in = new Intent(itx, cls);
            in.setAction(widgetActionName);
            // With request code 0 and flags 0, a repeat call whose intent is equal gets back the
            // existing PendingIntent instead of a new one; this intent carries no extras, so
            // nothing is lost.
            PendingIntent pi = PendingIntent.getActivity(itx, 0, in, 0);
            updateViews.setOnClickPendingIntent(R.id.widget_layout, pi);
            updateViews.setTextViewText(R.id.status_widget, statusText);
            ComponentName thisWidget = new ComponentName(itx.getPackageName(), Widget.class.getName());
            AppWidgetManager manager = AppWidgetManager.getInstance(itx);
            manager.updateAppWidget(thisWidget, updateViews);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public static void deleteContactByPhone(Context act, String phoneNumber) {
        String phoneContact = phoneNumber;
        // Numbers longer than 8 characters are cut to their last 7, so "0912345678" becomes
        // "2345678" and the LIKE pattern "%2345678" matches any data1 ending in those digits.
        // Numbers of 8 characters or fewer are used in full as the suffix.
        if (phoneNumber.length() > 8) {
            phoneContact = phoneNumber.substring(phoneNumber.length() - 7, phoneNumber.length());
        }
        ContentResolver cr = act.getContentResolver();
        // The query spans every Data row, not only phone rows. The phone mimetype appears only in
        // the delete selection, so the delete affects a row only when the first matched row is a
        // phone entry.
        Cursor mPhone = cr.query(android.provider.ContactsContract.Data.CONTENT_URI, new String[]{
                "_id"}, "data1 like ?", new String[]{
                "%" + phoneContact}, null);
        while (mPhone.moveToNext()) {
            int rawContactId = mPhone.getInt(mPhone.getColumnIndex("_id"));
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // Deletes by Data row _id, so only that one phone entry is removed; the contact and
            // its other data rows stay.
            ops.add(ContentProviderOperation.newDelete(
                    android.provider.ContactsContract.Data.CONTENT_URI).withSelection(
                    "_id=? and mimetype=?",
                    new String[]{
                            String.valueOf(rawContactId),
                            "vnd.android.cursor.item/phone_v2"}).build()); //$NON-NLS-1$
            try {
                // "com.android.contacts" is the contacts provider authority. A failed batch is
                // printed, and the method still ends after this first row.
                act.getContentResolver().applyBatch(
                        "com.android.contacts", ops); //$NON-NLS-1$
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                mPhone.close();
            }
            // The loop stops after the first matched row whether or not the delete succeeded.
            break;
        }
        mPhone.close();
    }


    /**
     * Only a leading international "+84" becomes the national "0", so "+84912345678" turns into
     * "0912345678". Numbers without the plus, such as "84912345678", come back unchanged.
     */
    public static String normalizeVietnamPrefix(String phone_number) {
        String phone = phone_number;

        if (phone.startsWith("+84")) {
            phone = phone.replace("+84", "0");
        }
        return phone;
    }

    /**
     * Shows a Dialog in the custom theme whose single button closes it through
     * DialogDismissListener. ctx must be able to host a window, such as an Activity.
     */
    public static void showAlertDialog(Context ctx, String message) {
        final Dialog dialog = new Dialog(ctx, R.style.ThemeDialogCustom);
        dialog.setContentView(R.layout.dialog_alert_message_layout);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(message);

        Button btok = (Button) dialog.findViewById(R.id.bt_ok);
        btok.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * Tries the contacts provider's PhoneLookup first and returns the first display name found. If
     * that finds nothing or throws, it scans the SIM phonebook instead. That second stage returns
     * a name or "", never null.
     */
    public static final String findContactName(Context c, String who) {
        Cursor cursor = null;
        Uri person = null;
        person = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(who));
        String[] projection = new String[]{BaseColumns._ID,
                PhoneLookup.DISPLAY_NAME,};
        // Limits the lookup to contacts that have at least one phone number.
        String sel = PhoneLookup.HAS_PHONE_NUMBER + " = '1'";

        try {
            cursor = c.getContentResolver().query(person, projection, sel,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(1);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        cursor = null;
        try {
            person = Uri.parse("content://icc/adn");
            projection = new String[]{"number", "name"};
            sel = PhoneLookup.HAS_PHONE_NUMBER + " = '1'";
            cursor = c.getContentResolver().query(person, projection, sel, null, null);
            // A null cursor throws NullPointerException here; the catch turns it into "", the same
            // result as no match.
            while (cursor.moveToNext()) {
                String num2 = cursor.getString(cursor.getColumnIndex("number"));
                // Worked case: the SIM entry "0912 345-678" becomes "912345678". For who =
                // "+84912345678" (12 characters), the suffix matches and 12 − 9 = 3 is below 6, so
                // that entry's name is returned.
                num2 = num2.replace(" ", "");
                num2 = num2.replace("-", "");
                if (num2.startsWith("0"))
                    num2 = num2.substring(1, num2.length());
                if (who.endsWith(num2)) {
                    // The length-gap limit stops short SIM numbers from matching long ones just
                    // because they share final digits. For example, "678" ends "+84912345678", but
                    // the gap of 9 rejects it.
                    if (who.length() - num2.length() < 6)
                        return cursor.getString(cursor.getColumnIndex("name"));
                }
            }
            return "";
        } catch (RuntimeException ex) {
            return "";
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Appends one line of the form "yyyy-MM-dd-HH-mm-ss:message" (24-hour clock) to bms.txt in a
     * folder on external storage, creating the folder when needed. It does nothing when storage is
     * not mounted. Being synchronized on the class keeps concurrent writers in this process from
     * interleaving lines.
     */
    public static synchronized void appendBmsLog(String s) {
        try {
            String state = Environment.getExternalStorageState();
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // SD card is mounted - now we know its really there
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        RandomAccessFile file = null;
        try {
            // Mode "rw" creates the file if it is absent. Seeking to the file's current length
            // makes each write append rather than overwrite the start.
            file = new RandomAccessFile(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/BKAV/" + "bms.txt", "rw");

            file.seek(new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/BKAV/" + "bms.txt").length());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
                    Locale.getDefault());
            // getBytes() uses the platform default charset. Nothing here limits the file size, so
            // each call makes it longer.
            String template = format.format(new Date()) + ":" + s + "\n";
            file.write(template.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The close runs on both the success and the failure path, so the file handle is
            // released either way.
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes a diagnostic snapshot through appendBmsLog, in this order: device id, software
     * version (empty without phone-state permission), SDK level, model, codename, the ROM
     * property, the app's version string, the SMS receivers, and non-system apps requesting
     * process-kill permissions.
     */
    public static void logDeviceInfo(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = WidgetHelper.getImei(ctx);
        String softVer = "";

        if (PermissionUtils.hasPhoneStatePermission(ctx)) {
            softVer = tm.getDeviceSoftwareVersion();
        }
        appendBmsLog("DeviceId:" + deviceID);
        appendBmsLog("DeviceSoftwareVersion:" + softVer);
        appendBmsLog("OS version:" + android.os.Build.VERSION.SDK_INT);
        appendBmsLog("MODEL:" + android.os.Build.MODEL);
        appendBmsLog("CODENAME:" + android.os.Build.VERSION.CODENAME);
        appendBmsLog("ROM:" + getSystemProperty("ro.modversion"));
        appendBmsLog("BMS Version:" + ctx.getString(R.string.versionC));
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> infoList = pm.queryBroadcastReceivers(intent, 0);
        StringBuilder sb_receive = new StringBuilder("");
        String smsReceivers = "";
        // The loop stops at the first receiver that belongs to this app, so only receivers
        // resolved ahead of it are listed. Labels already present in the accumulated text are
        // skipped, which avoids listing an app twice.
        for (ResolveInfo info : infoList) {
            if (info.activityInfo.packageName.equals(ctx.getApplicationContext().getPackageName()))
                break;
            if (!smsReceivers.contains(info.activityInfo.loadLabel(pm).toString()))
                sb_receive.append(info.activityInfo.loadLabel(pm).toString()).append(" - ").append(info.activityInfo.packageName).append("; ");
            smsReceivers = sb_receive.toString();
        }

        // The SMS_DELIVER pass appends to the same builder and checks the same accumulated string,
        // so an app with both kinds of receiver appears once.
        intent = new Intent("android.provider.Telephony.SMS_DELIVER");
        infoList = pm.queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : infoList) {
            if (info.activityInfo.packageName.equals(ctx.getApplicationContext().getPackageName()))
                break;
            if (!smsReceivers.contains(info.activityInfo.loadLabel(pm).toString()))
                sb_receive.append(info.activityInfo.loadLabel(pm).toString()).append(" - ").append(info.activityInfo.packageName).append("; ");
            smsReceivers = sb_receive.toString();
        }
        appendBmsLog("SMS Receiver:" + smsReceivers);
        // 4096 is PackageManager.GET_PERMISSIONS, which is needed for requestedPermissions to be
        // filled in. Flag bit 1 tested below is ApplicationInfo.FLAG_SYSTEM, so system apps are
        // skipped, as is the app whose label equals the fixed string.
        List<PackageInfo> packages = pm.getInstalledPackages(4096);
        int i = 0;
        StringBuilder sbPkg = new StringBuilder("");
        while (i < packages.size()) {
            PackageInfo packageInfo = packages.get(i);
            if ((packageInfo.applicationInfo.flags & 1) == 0) {
                if (!packageInfo.applicationInfo.loadLabel(pm).toString().equals(
                        "Bkav Mobile Security")) {
                    String[] permissions = packageInfo.requestedPermissions;
                    if (permissions != null) {
                        for (int i2 = 0; i2 < permissions.length; i2++) {
                            if (permissions[i2].equals(
                                    "android.permission.KILL_BACKGROUND_PROCESSES") || permissions[i2].equals(
                                    "android.permission.RESTART_PACKAGES")) {
                                sbPkg.append(packageInfo.applicationInfo.loadLabel(pm).toString());
                                sbPkg.append("; ");
                                // Leaving the permission loop at the first match lists each app at
                                // most once, even if it requests both permissions.
                                break;
                            }
                        }
                    }
                }
            }
            i++;
        }
        appendBmsLog("Kill process:" + sbPkg.toString());
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. The result is null
     * if the command prints nothing, and also null on IOException.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * Formats the entry as "LOG::tag::event" and hands it to appendBmsLog. Both methods lock the
     * class, and Java monitors are reentrant, so the nested call does not block.
     */
    public static synchronized void logEvent(String tag, String event) {

        appendBmsLog("LOG::" + tag + "::" + event);
    }

    /*
    * ghi log sms vao file
    *
    */
    public static synchronized void appendSmsLog(String s) {
        // Same append routine as appendBmsLog, but it targets sms.txt and differs in two ways. It
        // uses the 12-hour "hh" hour with no AM/PM marker, and it puts no separator between the
        // timestamp and s, so s must supply its own.
        try {
            String state = Environment.getExternalStorageState();
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // SD card is mounted - now we know its really there
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            final RandomAccessFile file = new RandomAccessFile(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/BKAV/" + "sms.txt", "rw");

            file.seek(new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/BKAV/" + "sms.txt").length());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss",
                    Locale.getDefault());
            String template = format.format(new Date()) + s + "\n";
            file.write(template.getBytes());

            file.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * ghi log sms_pass vao file
    *
    */
    public static synchronized void appendSmsPassLog(String s) {
        // Works like appendSmsLog, with the same 12-hour timestamp and no separator, but writes to
        // sms_pass.txt.
        try {
            String state = Environment.getExternalStorageState();
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // SD card is mounted - now we know its really there
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            final RandomAccessFile file = new RandomAccessFile(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/BKAV/" + "sms_pass.txt", "rw");

            file.seek(new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/BKAV/" + "sms_pass.txt").length());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss",
                    Locale.getDefault());
            String template = format.format(new Date()) + s + "\n";
            file.write(template.getBytes());

            file.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports only whether the GPS provider is switched on in settings, not whether a position fix
     * is available.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Compares dot-separated numeric versions part by part and returns the first nonzero
     * difference, so only the sign matters. For example, "1.2" vs "1.10" gives 2 − 10 = −8,
     * meaning older. A part that is not a number, as in "1.0b", throws NumberFormatException to
     * the caller.
     */
    public static int compareVersions(String a, String b) {
        StringTokenizer tokA = new StringTokenizer(a, ".");
        StringTokenizer tokB = new StringTokenizer(b, ".");

        int result = 0;
        // A part that one version lacks counts as 0, so "1.0.1" is newer than "1.0".
        while ((tokA.hasMoreElements() || tokB.hasMoreElements()) && result == 0) {
            result = (tokA.hasMoreElements() ? Integer.parseInt(tokA.nextToken()) : 0)
                    - (tokB.hasMoreElements() ? Integer.parseInt(tokB.nextToken()) : 0);
        }
        return result;
    }

    /**
     * <p>
     * Checks for Network connection.
     * </p>
     * Checks if the Network is connected.
     */
    public static boolean isNetworkConnected(Context ctx) {
        // A null ctx or no active network gives false. isConnected reports a connected link, not
        // whether any server is reachable.
        if (ctx == null)
            return false;

        ConnectivityManager conn_mngr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conn_mngr.getActiveNetworkInfo();


        return ni != null && ni.isConnected();
    }

    /**
     * Show dialog when no data connection available
     */
    public static void showNoNetworkDialog(final Context ctx) {
        // Offers Wi-Fi and mobile-data buttons handled by WifiSettingsListener and
        // MobileNetworkListener. The "no" button has a null listener, which by AlertDialog's rules
        // only dismisses the dialog. Back or an outside tap goes to CancelListener.
        AlertDialog.Builder adb = new AlertDialog.Builder(ctx);
        adb.setTitle(ctx.getString(R.string.title));
        adb.setMessage(ctx.getString(R.string.no_network));
        DialogInterface.OnClickListener dataListener = new MobileNetworkListener(ctx);
        DialogInterface.OnClickListener wiFiListener = new WifiSettingsListener(ctx);
        DialogInterface.OnClickListener cancelWiFiListener = null;

        adb.setPositiveButton(ctx.getString(R.string.wifi), wiFiListener);
        adb.setNeutralButton(ctx.getString(R.string.mobile_network),
                dataListener);
        adb.setOnCancelListener(new CancelListener());
        adb.setNegativeButton(ctx.getString(R.string.no),
                cancelWiFiListener);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.show();
    }

    /**
     * Re-derives the stored "language" index only when the device language differs from the one
     * last recorded in "phone_language". Otherwise it writes back the index already stored, so
     * that value stays in force until the system language changes.
     */
    public static void updateLanguagePref(Context ctx) {
        String language = Locale.getDefault().getLanguage();
        AppPrefs prefs = AppPrefs.getInstance(ctx.getApplicationContext());
        String ptxt = prefs.getString("phone_language", "vi");

        if (language.equals(ptxt)) {
            int lm = prefs.getInt("language", 1);
            prefs.putInt("language", lm);
        } else {
            prefs.putString("phone_language", language);
            // These indices match positions in applyLocale's languages array: 0 en, 1 vi, 3 th, 4
            // hi, 5 ko, 6 ar, 7 id; index 2 is also "en" and is never written here. "in" is the
            // legacy code Java reports for Indonesian, which applyLocale maps back to "id". Any
            // other language falls to 0.
            if (language.equals("vi")) {
                prefs.putInt("language", 1);
            } else if (language.equals("th")) {
                prefs.putInt("language", 3);
            } else if (language.equals("en")) {
                prefs.putInt("language", 0);
            } else if (language.equals("ar")) {
                prefs.putInt("language", 6);
            } else if (language.equals("in")) {
                prefs.putInt("language", 7);
            } else if (language.equals("ko")) {
                prefs.putInt("language", 5);
            } else if (language.equals("hi")) {
                prefs.putInt("language", 4);
            } else {
                prefs.putInt("language", 0);
            }
        }
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * threads. The output is "dd/MM/yyyy".
     */
    public static final String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Send parameters to Secured URL
     */
    @SuppressLint("TrulyRandom")
    public static String postHttpsForm(String pageURL, String payload) {
        // Sends payload as an application/x-www-form-urlencoded POST over HTTPS and returns the
        // response body with every line ended by "\n". Connect and read timeouts are 60 seconds
        // each. Any exception, including the IOException getInputStream throws for a status of 400
        // or more, makes it return null.
        StringBuffer tir = new StringBuffer();
        HttpsURLConnection conn = null;
        try {
            URL endpoint = new URL(pageURL);
            conn = (HttpsURLConnection) endpoint.openConnection();

            SSLContext sc = SSLContext.getInstance("TLS");

            // Passing null key and trust managers makes the new TLS context use the platform's
            // default managers; only the socket factory instance is new.
            sc.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sc.getSocketFactory());

            conn.setDoOutput(true);
            // Fixed-length streaming needs the byte count, not the character count. Both this
            // count and the write below use getBytes() with the default charset, so they agree;
            // for example "a=ñ" is 4 bytes in UTF-8 but 3 characters.
            int leng = payload.getBytes().length;
            conn.setFixedLengthStreamingMode(leng);// set the content length
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Language", "en-US");
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            OutputStream os = new BufferedOutputStream(conn.getOutputStream());
            os.write(payload.getBytes());
            os.flush();
            // The body is written and its stream closed before getInputStream, which completes the
            // request and waits for the response.
            os.close();
            // Download returned page
            InputStream is = new BufferedInputStream(conn.getInputStream());
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = in.readLine()) != null) {
                tir.append(line);
                tir.append('\n');
            }
            in.close();
        } catch (MalformedURLException ex) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (SocketTimeoutException ex) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (IOException ex) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (NoSuchAlgorithmException ex) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (KeyManagementException ex) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } finally {
            // This disconnect runs on every path, including success, where the body has already
            // been copied into tir.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return tir.toString();
    }

    /**
     * Starts a thread running BackgroundRunnable and keeps no handle to it, so the caller cannot
     * join or stop it from here.
     */
    public static void startBackgroundTask(final Context ctx) {
        new Thread(new BackgroundRunnable(ctx)).start();
    }

    /**
     * Starts UpdateCheckThread only while getCheckExistUserSuccess(false) reports false; once that
     * flag is true, calls do nothing.
     */
    public static void startUpdateCheck(Context ctx) {
        AppPrefs prefs = AppPrefs.getInstance(ctx);
        if (!prefs.getCheckExistUserSuccess(false))
            new UpdateCheckThread(prefs, ctx).start();
    }

    /**
     * Uses the same gate as startUpdateCheck. Nothing coordinates the two, so both threads can run
     * at once.
     */
    public static void startSyncCheck(Context ctx) {
        AppPrefs prefs = AppPrefs.getInstance(ctx);
        if (!prefs.getCheckExistUserSuccess(false))
            new SyncCheckThread(ctx).start();
    }

    /**
     * Plain-HTTP counterpart of postHttpsForm. setDoOutput(true) on its own makes
     * HttpURLConnection send POST instead of its default GET. Only a connect timeout is set, so
     * the read has no time limit. Malformed-URL and I/O errors give null; other runtime exceptions
     * propagate.
     */
    public static String postHttpForm(String pageURL, String payload) {
        StringBuffer tir = new StringBuffer();
        HttpURLConnection conn = null;
        try {
            URL endpoint = new URL(pageURL);
            conn = (HttpURLConnection) endpoint.openConnection();

            conn.setDoOutput(true);
            int leng = payload.getBytes().length;
            conn.setFixedLengthStreamingMode(leng);// set the content length
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // The value matches the fixed-length count set above, since both come from
            // payload.getBytes().length.
            conn.setRequestProperty("Content-Length", "" + Integer.toString(payload.getBytes().length));
            conn.setRequestProperty("Content-Language", "en-US");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setConnectTimeout(60000);

            OutputStream os = new BufferedOutputStream(conn.getOutputStream());
            os.write(payload.getBytes());
            os.flush();
            os.close();
            // Download returned page
            InputStream is = new BufferedInputStream(conn.getInputStream());
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = in.readLine()) != null) {
                tir.append(line);
                tir.append('\n');
            }
            in.close();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } catch (IOException ex) {
            ex.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Return resulting page
        return tir.toString();
    }

    /**
     * Resets the stored account fields: every string key to "", "date_end" to −1, and the three
     * flags to false. Afterwards isTrialExpired sees "active" as false and falls back to the
     * install-date rules.
     */
    public static void clearAccountInfo(Context ctx) {
        AppPrefs prefs = AppPrefs.getInstance(ctx);
        prefs.putString("customerProInfoAddress", "");
        prefs.putString("customerProInfoPhoneNumber", "");
        prefs.putString("customerProInfoName", "");
        prefs.putString("customerProInfoEmail", "");
        prefs.putString("customerProInfoCard", "");
        prefs.putString("MD5Pass", "");
        prefs.putString("HavePhoneNumber", "");
        prefs.putString("Have2PhoneNumber", "");
        prefs.putString("PLAIN_TEXT_PASS", "");
        prefs.putString("Account's name", "");
        prefs.putString("BMISEmail", "");
        prefs.putLong("date_end", -1);
        prefs.putBoolean("active", false);
        prefs.putBoolean("USER_EXISTED_SUCCESS", false);
        prefs.putBoolean("xac_thuc_chua_co_pass", false);
    }

    /**
     * Open Help activity
     */
    public static void openHelpActivity(Context ctx) {
        // Does nothing unless a non-empty "MD5Pass" is stored. The activity is named by a class
        // string. FLAG_ACTIVITY_NEW_TASK is needed because it is started from the application
        // context rather than an Activity.
        AppPrefs prefs = AppPrefs.getInstance(ctx);
        if (prefs.getString("MD5Pass", "").length() > 0) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(ctx, "com.braverex.ui.activity.HelpActivity"));
            intent.putExtra("bms.main.help_content", ctx.getResources().getString(R.string.msg_request_hotline_system));
            intent.putExtra("bms.main.help_title", ctx.getResources().getString(R.string.verify_again_title));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * len goes straight to setDuration, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     * The toast uses the custom toast layout and appears centred.
     */
    public static void showToast(Context ctx, String msg, int len) {
        LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.toast, null);
        TextView tv = (TextView) view.findViewById(R.id.content_textview);
        tv.setText(msg);
        Toast toast = new Toast(ctx);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(len);
        toast.show();
    }

    /**
     * Returns the name of the first device account that matches the platform's email-address
     * pattern. It returns "" when none matches or when the account query throws.
     */
    @TargetApi(8)
    public static String getAccountEmail(Context ctx) {
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        String id = "";
        try {
            Account[] accounts = AccountManager.get(ctx).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    return account.name;
                }
            }
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Reads the whole stream as text in the default charset. Every line gets "\n", including a
     * final line that had no line break in the source.
     */
    public static final String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            reader.close();
        } catch (IOException e) {
            // read errors reach the caller unchanged
            throw WidgetHelper.<RuntimeException>sneakyThrow(e);
        }
        return sb.toString();
    }

    /**
     * The cast to T is erased at runtime, so the original checked exception is thrown unchanged.
     * The RuntimeException return type lets callers write "throw sneakyThrow(e)", so the compiler
     * treats that branch as ending there, though the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Strips formatting, then removes either the country calling code or a national trunk prefix,
     * leaving the subscriber part. The code comes from the "countrycode" preference, or else from
     * a preference keyed by the network's ISO country. An invalid number, or any exception,
     * returns phoneNumber unchanged.
     */
    public static String normalizePhoneNumber(Context context, String phoneNumber) {
        try {
            String result = phoneNumber.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace(",", "");
            if (isValidPhoneNumber(result)) {
                // Worked case with "countrycode" = "+84": phoneCode becomes "84". The input "+84
                // 912-345-678" cleans to "+84912345678", loses the "+", starts with "84", and
                // returns "912345678".
                String phoneCode = AppPrefs.getInstance(context).getString("countrycode", "");
                if (phoneCode.length() == 0) {
                    String phoneCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
                    phoneCode = AppPrefs.getInstance(context).getString(phoneCountry, "");
                }
                // substring(1) assumes the stored code starts with one extra character such as
                // "+". If phoneCode stays empty, every result starts with it, so startsWithCode is
                // true and the cleaned number comes back with only a leading "+" removed.
                if (phoneCode.length() > 0)
                    phoneCode = phoneCode.substring(1);
                if (result.startsWith("+"))
                    result = result.substring(1);
                boolean startsWithCode = false;
                if (result.startsWith(phoneCode)) {
                    result = result.substring(phoneCode.length());
                    startsWithCode = true;
                }
                if(countryCodeMap == null) {
                    // mã quốc gia -> tiền tố quay số trong nước
                    countryCodeMap = new HashMap<String, String>();
                    countryCodeMap.put("998", "8");
                    countryCodeMap.put("1", "1");
                    countryCodeMap.put("52", "1");
                    countryCodeMap.put("1876", "1");
                    countryCodeMap.put("36", "6");
                    countryCodeMap.put("7", "8");
                }
                // National forms: with code "84", "0912345678" matches no map entry, so its
                // leading "0" is dropped, giving "912345678". With code "7", "89161234567" starts
                // with the mapped "8", which is dropped, giving "9161234567".
                if (!startsWithCode) {
                    if (countryCodeMap != null) {
                        if (countryCodeMap.containsKey(phoneCode) && result.startsWith(countryCodeMap.get(phoneCode)))
                            return result.substring(1);
                        else if (result.startsWith("0"))
                            return result.substring(1);
                    }
                }
                return result;
            }
        } catch (Exception e) {
        }
        return phoneNumber;
    }

    /**
     * After removing spaces, dashes, parentheses, commas and one leading "+", accepts only ASCII
     * digits, at least 6 of them. Numbers starting with "84" must have 11 or 12 digits, so "+84
     * 912 345 678" passes while "8412345" fails.
     */
    public static boolean isValidPhoneNumber(String phoneNo) {
        boolean isValid = true;
        String newPhone = phoneNo.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace(",", "");
        if (newPhone.startsWith("+"))
            newPhone = newPhone.substring(1);
        if (newPhone == null || newPhone.length() == 0)
            isValid = false;
        else {
            for (char c : newPhone.toCharArray()) {
                if (c > '9' || c < '0') {
                    isValid = false;
                    break;
                }
            }
        }
        if (newPhone.length() < 6)
            isValid = false;
        else if (newPhone.startsWith("84") && (newPhone.length() < 11 || newPhone.length() > 12)) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Calls a setStatusHeader method on the status-bar service by reflection. Where the service
     * has no such method, the NoSuchMethodException is printed and nothing else happens.
     */
    public static void setStatusHeader(Context ctx, Intent ma, String pkgName, String activityName, String title) {
        Object statusBarManager = ctx.getApplicationContext().getSystemService("statusbar");
        try {
            java.lang.reflect.Method expandMethod = statusBarManager.getClass().getMethod("setStatusHeader", Intent.class, String.class, String.class, String.class);
            expandMethod.invoke(statusBarManager, ma, pkgName, activityName, title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits on a literal delimiter, not a regex, and drops empty pieces, so "a,,b," split on ","
     * gives [a, b]. A null phrase returns null, and "" returns an empty list.
     */
    public static ArrayList<String> splitString(String phrase, String delimiter) {
        ArrayList<String> list = null;
        try {
            if (phrase != null) {
                int length = delimiter.length();
                list = new ArrayList<String>();
                int j = 0;
                int i = phrase.indexOf(delimiter, j);
                while (i != -1) {
                    String s = phrase.substring(j, i);
                    if (s.length() > 0)
                        list.add(s);
                    j = i + length;
                    i = phrase.indexOf(delimiter, j);
                }
                String s = phrase.substring(j, phrase.length());
                if (s.length() > 0)
                    list.add(s);
            }
        } catch (Exception ex) {

        }
        return list;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of bytes, padding one-digit values so byte 0x0A
     * becomes "0a". "& 0xFF" maps negative bytes to 0–255 before formatting. It returns "" if MD5
     * is unavailable.
     */
    public static String md5Hex(byte[] bytes) {
        String hex = "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] bdata = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < bdata.length; i++) {
                String m = Integer.toHexString((int) bdata[i] & 0xFF);
                if (m.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(m);
            }
            hex = hexString.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return hex;
    }

    /**
     * Overwrites ns4.bmm with one space-separated line: deviceID, then the "HavePhoneNumber" and
     * "Have2PhoneNumber" preferences, with each byte increased by 14. readCredentialsFile
     * subtracts the same 14 and splits on the same spaces.
     */
    public static void writeCredentialsFile(Context ctx, String deviceID) {
        try {
            String state = Environment.getExternalStorageState();
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // SD card is mounted - now we know its really there
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            final RandomAccessFile file = new RandomAccessFile(
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/BKAV/" + "ns4.bmm", "rw");

            String line = deviceID + " " + AppPrefs.getInstance(ctx).getString("HavePhoneNumber", "");
            line = line + " " + AppPrefs.getInstance(ctx).getString("Have2PhoneNumber", "");
            byte[] sz = line.getBytes();
            for (int i = 0; i < line.length(); i++) {
                sz[i] = (byte) (sz[i] + 14);
            }
            // "rw" mode keeps existing content, so the file is truncated first; otherwise a
            // shorter new line would leave old bytes after it.
            file.setLength(0);
            file.write(sz);
            file.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts 14 from every byte, splits on single spaces, and stores fields 0, 1 and 2 as
     * "MD5Pass", "HavePhoneNumber" and "Have2PhoneNumber", then broadcasts field 2. With fewer
     * than three fields, ArrayIndexOutOfBoundsException is caught below, after the earlier fields
     * may already have been stored.
     */
    public static void readCredentialsFile(Context ctx) {

        try {
            String state = Environment.getExternalStorageState();
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // SD card is mounted - now we know its really there
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                return;
            }
            final File data = new File(folderPath + "ns4.bmm");

            if (data.exists() && data.isFile() && data.canRead()) {
                final RandomAccessFile file = new RandomAccessFile(Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/BKAV/" + "ns4.bmm", "r");

                byte z[] = new byte[(int) data.length()];
                file.read(z);
                for (int i = 0; i < z.length; i++) {
                    z[i] = (byte) (z[i] - 14);
                }
                String dataStr = new String(z);
                // Limit −1 keeps trailing empty fields, so "id 0912 " still splits into three
                // entries, the last being "".
                String[] sd = dataStr.split(" ", -1);
                AppPrefs.getInstance(ctx).putString("MD5Pass", sd[0]);
                AppPrefs.getInstance(ctx).putString("HavePhoneNumber", sd[1]);
                AppPrefs.getInstance(ctx).putString("Have2PhoneNumber", sd[2]);

                // The broadcast is sent even when the third field is empty. Receivers read it from
                // the "bms_number" extra.
                Intent intent4 = new Intent("bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
                intent4.putExtra("bms_number", sd[2]);
                ctx.sendBroadcast(intent4);

                file.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats epoch milliseconds as "dd/MM/yyyy"; any exception gives "".
     */
    public static String formatDateMillis(long id) {
        String result = "";
        try {

            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            result = df.format(new Date(id));

        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Any exception, usually NameNotFoundException, counts as not installed. GET_ACTIVITIES only
     * widens the returned info and does not change the answer.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Intent buildInstallIntent(Context context, String assetPath) {
        File file = new File(context.getFilesDir(), assetPath);
        try {
            copyAsset(context, assetPath, file.getAbsolutePath());
            String command = "chmod 644 " + file.getAbsolutePath();
            Runtime.getRuntime().exec(command);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Pinning the package makes the intent resolve only to that installer app, not to any
            // other handler of the archive type.
            intent.setPackage("com.android.packageinstaller");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            return intent;
        } catch (Exception e) {

        }
        return null;

    }

    /**
     * Returns false on any IOException from opening the asset, creating the target file, or
     * copying; returns true otherwise.
     */
    private static boolean copyAsset(Context context, String assetPath, String toPath) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        boolean result = true;
        try {
            in = assetManager.open(assetPath);
            File outFile = new File(toPath);
            out = new FileOutputStream(outFile);
            copyStream(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            result = false;
        }
        return result;

    }

    /**
     * Copies in 1 KB chunks until read returns −1. Neither stream is closed here; the caller owns
     * both.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static Bitmap decodeSampledBitmap(Resources res, int resId) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels. The second
        // pass then decodes at the reduction chosen from those values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * The target size is fixed at 64×64. Trace for 500×400: the halves are 250 and 200; 250 and
     * 200 are both above 64, so 2; 125 and 100 are above 64, so 4; 62 is not, so 4 is returned and
     * the image decodes at about 125×100. If neither side exceeds 64, the result stays 1.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int reqWidth = 64;
        int reqHeight = 64;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * First resolves the contact Uri to its _ID, then returns the first phone-number row for that
     * contact id. It returns null when either step finds nothing.
     */
    public static String getPhoneFromUri(Context context, Uri contactData) {
        String id = null;
        Cursor cursor = context.getContentResolver().query(contactData,
                new String[]{BaseColumns._ID}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
            }
            cursor.close();
        }
        cursor = context.getContentResolver().query(
                Phone.CONTENT_URI, new String[]{
                        android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER},
                Phone.CONTACT_ID + " = ?",
                new String[]{id}, null);
        String number = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                number = cursor.getString(cursor
                        .getColumnIndex("data1"));
            }
            cursor.close();
        }
        return number;
    }

    /**
     * Returns true when PhoneLookup finds at least one contact for the number, otherwise false.
     * The cursor is closed before returning on both paths.
     */
    public static final boolean hasContact(Context c, String num2) {
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(num2));
        String[] mPhoneNumberProjection = {BaseColumns._ID, PhoneLookup.NUMBER,
                PhoneLookup.DISPLAY_NAME, Phone.PHOTO_ID};
        Cursor cursor = c.getContentResolver().query(lookupUri,
                mPhoneNumberProjection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (cursor != null)
            cursor.close();

        return false;
    }

    /**
     * Opens the store details page for package id "bms.main" through the market: scheme.
     * startActivity throws ActivityNotFoundException when no app handles that scheme.
     */
    public static void openMarketPage(Context ctx) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=bms.main"));
        ctx.startActivity(marketIntent);
    }

    /**
     * Returns the cached "imei_device_id" when it is non-empty. Otherwise it asks
     * TelephonyManager, only when phone-state permission is held, and caches any non-null answer,
     * including "". An empty cached value is treated as missing, so the device is asked again next
     * time.
     */
    public static String getImei(Context context) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        String id = prefs.getString("imei_device_id", "");
        if (id.length() > 0) {
            // These lookups are logged only while getBuildLog(false) reports true.
            if (prefs.getBuildLog(false))
                appendBmsLog("GET IMEI FROM PREFS: " + id);
            return id;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String st = "";
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            st = telephonyManager.getDeviceId();
        }
        if (st == null)
            st = "";
        else {
            prefs.putString("imei_device_id", st);
        }
        if (prefs.getBuildLog(false))
            appendBmsLog("GET IMEI FROM DEVICE: " + st);
        return st;
    }

    /**
     * Uses a 24-hour time followed by the date, "HH:mm dd/MM/yyyy", with a new formatter on each
     * call.
     */
    public static final String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Uses the same pattern as formatDateTime, but for epoch milliseconds. A null Long throws
     * NullPointerException when unboxed, and the catch turns that into "".
     */
    public static final String formatDateTimeMillis(Long date) {
        SimpleDateFormat formatter;
        String result = "";

        try {
            Date timeDate = new Date(date);
            formatter = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault());
            result = formatter.format(timeDate);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Starts a new CommThread on every call, so repeated calls run several at once.
     */
    public static void startCommThread(Context ctx) {
        new CommThread(ctx).start();
    }

    /**
     * Reads the Wi-Fi MAC from the current connection info. When that is empty and Wi-Fi is off,
     * it switches Wi-Fi on, reads again, and switches it back off, so the radio state changes
     * briefly. Any exception gives null.
     */
    public static String getMacAddress2(Context ctx) {
        String macAddress = null;
        try {
            WifiManager wifiManager = (WifiManager) ctx
                    .getSystemService(Context.WIFI_SERVICE);
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (macAddress == null || macAddress.length() == 0) {
                if (wifiManager.isWifiEnabled()) {
                    macAddress = wifiManager.getConnectionInfo().getMacAddress();
                } else {
                    wifiManager.setWifiEnabled(true);
                    macAddress = wifiManager.getConnectionInfo().getMacAddress();
                    wifiManager.setWifiEnabled(false);
                }
            }
        } catch (Exception e) {
            macAddress = null;
        }
        return macAddress;
    }

    /**
     * Returns false whenever "active" is true or anything throws. Otherwise the trial runs from
     * "START_INSTALL_DATE_MILISECOND" and counts as expired after 7 days. Once
     * "MOI_MUA_LAST_DATE_MILISECOND" is set, expiry is instead measured as more than 3 days after
     * that stamp.
     */
    public static boolean isTrialExpired(Context act) {
        boolean prActive = true;
        try {
            Context ctx = act.getApplicationContext();
            AppPrefs ra = AppPrefs.getInstance(ctx);

            prActive = ra.getBoolean("active", false);
            if (!prActive) {
                long installTime = ra.getLong("START_INSTALL_DATE_MILISECOND", 0);
                long currTime = System.currentTimeMillis();
                long lastMoiMuaExpiredDateMilisecond = ra.getLong("MOI_MUA_LAST_DATE_MILISECOND", 0);
                if (lastMoiMuaExpiredDateMilisecond > 0) {
                    // These int products fit in range: 3 days is 259,200,000 ms and 10 days is
                    // 864,000,000 ms, both below Integer.MAX_VALUE (2,147,483,647), so nothing
                    // overflows.
                    return currTime - lastMoiMuaExpiredDateMilisecond > 3 * 24 * 60 * 60 * 1000;
                }
                // With no install stamp, the "Last time update" date, parsed as dd/MM/yyyy,
                // becomes the stamp. If that date is more than 10 days old, a value is written to
                // "MOI_MUA_LAST_DATE_MILISECOND" and false is returned for this call. With no
                // update date either, now becomes the stamp, so first use reports not expired.
                if (installTime == 0) {
                    //xem xet ngay cap nhat cuoi cung
                    String lastUpdate = ra.getString("Last time update", "");
                    if (lastUpdate.length() > 0) {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        Date date = formatter.parse(lastUpdate);
                        installTime = date.getTime();
                        ra.putLong("START_INSTALL_DATE_MILISECOND", installTime);
                        if (currTime - installTime > 10 * 24 * 60 * 60 * 1000) {
                            ra.putLong("MOI_MUA_LAST_DATE_MILISECOND", currTime - currTime % 3 * 24 * 60 * 60 * 1000);
                            return false;
                        }
                    } else {
                        installTime = currTime;
                        ra.putLong("START_INSTALL_DATE_MILISECOND", installTime);
                    }
                }
                // Worked case: a stamp 8 days old gives 8 days > 7 days, so true. A stamp exactly
                // 7 days old gives false, because the comparison is <=.
                return !(currTime - installTime <= 7 * 24 * 60 * 60 * 1000);
            }
        } catch (Exception e) {
            // The built string is discarded, so any exception simply falls through to return
            // false.
            new StringBuilder("Loi =").append(e.toString());
        }
        return false;
    }

    /**
     * True for system apps, this app itself, and a fixed set of package names compared exactly. A
     * null pkgName gets false from isSystemApp and then throws NullPointerException at the first
     * equals.
     */
    public static boolean isWhitelistedApp(Context ctx, String pkgName) {
        return isSystemApp(pkgName, ctx)
                || pkgName.equals(ctx.getPackageName())
                || pkgName.equals("bkav.android.btalk")
                || pkgName.equals("com.facebook.orca")
                || pkgName.equals("com.facebook.katana")
                || pkgName.equals("com.facebook.lite")
                || pkgName.equals("com.android.chrome")
                || pkgName.equals("com.zing.zalo")
                || pkgName.equals("com.zing.mp3")
                || pkgName.equals("ht.nct");

    }

    /**
     * Uses the reflected CRC-32 polynomial 0xEDB88320, bit by bit with no table. The byte at index
     * 15 is read before the pos >= 16 check breaks without folding it in, so bytes must hold at
     * least 16 entries and the limit of 20 is never reached. The hex result has no leading zeros,
     * so it can be shorter than 8 characters.
     */
    public static final String crc32Hex(byte[] bytes) {
        // CRC32 of the first 15 bytes
        int remaining = 20;
        int pos = 0;
        int crc = 0xFFFFFFFF;
        while (pos < remaining) {
            byte b = bytes[pos++];

            // Masking with 0xFF discards the sign extension of b, so byte values above 127 count
            // as 128–255.
            int c = (crc ^ b) & 0xFF;
            for (int j = 0; j < 8; j++) {

                if ((c & 1) == 1) {
                    c = (c >>> 1) ^ 0xEDB88320;
                } else {
                    c = (c >>> 1);
                }
            }
            if (pos >= 16) {
                break;
            } else {
                crc = (crc >>> 8) ^ c;
            }
        }
        return Integer.toHexString(crc ^ 0xFFFFFFFF);
    }

    /**
     * Checks FLAG_SYSTEM on the installed app's info; an unknown package, or any other exception,
     * gives false.
     */
    private static boolean isSystemApp(String packageName, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    public static String getDefaultSmsApp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Telephony.Sms.getDefaultSmsPackage(context);
        }
        // Before Lollipop it returns the four-character string "null", not a null reference. On
        // Lollipop and later, getDefaultSmsPackage itself may return null.
        return "null";
    }

    /**
     * Resolves the HOME intent to the activity that would handle it and returns that activity's
     * package. It returns "-null" on any failure, including a null resolve result.
     */
    public static String getHomeLauncherPackage(Context context) {
        String result = "-null";
        try {
            Intent intentHomeScreen = new Intent(Intent.ACTION_MAIN);
            intentHomeScreen.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo resolveInfoHomeScreen = context.getPackageManager().resolveActivity(intentHomeScreen, PackageManager.MATCH_DEFAULT_ONLY);
            result = resolveInfoHomeScreen.activityInfo.packageName;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Opens a fixed web address in whatever app handles VIEW. RuntimeExceptions such as
     * ActivityNotFoundException are rethrown to the caller.
     */
    public static void openHomepage(Activity ctx) {
        try {
            Intent openWeb = new Intent(Intent.ACTION_VIEW);
            openWeb.setData(Uri.parse("http://home.vendor.example"));
            ctx.startActivity(openWeb);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {

        }
    }

    /**
     * The activity's current layout must contain R.id.homepage; otherwise the null Button throws
     * NullPointerException.
     */
    public static void bindHomepageButton(Activity home) {
        Button homepage = (Button) home.findViewById(R.id.homepage);
        homepage.setOnClickListener(new HomepageClickListener(home));
    }

    /**
     * Returns null when the contact has no photo. Otherwise it scales to exactly 128×128 with
     * separate x and y factors, so a 256×128 photo gets factors 0.5 and 1.0 and its aspect ratio
     * changes.
     */
    public static final Bitmap loadContactPhoto(ContentResolver cr, long id) {
        Uri uri = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, id);
        InputStream input = ContactsContract.Contacts
                .openContactPhotoInputStream(cr, uri);
        if (input == null) {
            return null;
        }
        final Bitmap photo = BitmapFactory.decodeStream(input);
        Bitmap thumbnail;
        int width = photo.getWidth();
        int height = photo.getHeight();
        int newWidth = 128;
        int newHeight = 128;

// calculate the scale
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

// create matrix for the manipulation
        Matrix matrix = new Matrix();
// resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

// recreate the new Bitmap
        thumbnail = Bitmap.createBitmap(photo, 0, 0, width, height, matrix, true);
        return thumbnail;
    }

    /**
     * Returns the _ID of the first PhoneLookup match, or 0 when nothing matches. getInt narrows
     * the id to int before it widens back to long.
     */
    public static final long getContactId(Context c, String num2) {
        long contactId = 0;

        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(num2));
        String[] mPhoneNumberProjection = {BaseColumns._ID, PhoneLookup.NUMBER,
                PhoneLookup.DISPLAY_NAME, Phone.PHOTO_ID};
        Cursor cursor = c.getContentResolver().query(lookupUri,
                mPhoneNumberProjection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                contactId = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactId;
    }

    /**
     * If the input contains any ASCII letter, it is returned untouched. Otherwise spaces and
     * dashes are removed, so "090-123 4567" becomes "0901234567" while "Home 090" stays as it is.
     */
    public static String cleanPhoneNumber(String input) {
        String regex = "[a-zA-Z]{1}";
        String result = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(input);
        if (m != null && m.find()) {
            result = input;
        } else {
            result = input.replace(" ", "").replace("-", "");
        }
        return result;
    }

    /**
     * Uses the field's window token. HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with
     * SHOW_FORCED. A null field or a missing service is ignored.
     */
    public static void hideKeyboard(Context ctx, EditText et) {
        if (et != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Posts ShowKeyboardTask to the field's message queue to run 500 ms later instead of showing
     * the keyboard at once; a null field is ignored.
     */
    public static void showKeyboardDelayed(Context ctx, EditText et) {
        if (et != null) {
            et.postDelayed(new ShowKeyboardTask(ctx, et), 500);
        }
    }

    public static void applyLocale(Context ctx) {
        try {
            // Maps the stored "language" index (0 by default) to a locale code and updates the
            // resources' configuration in place. An index outside 0–7 throws
            // ArrayIndexOutOfBoundsException, which is swallowed, leaving the locale unchanged.
            // Only resources loaded afterwards use the new locale; views already inflated keep
            // their text.
            String languages[] = {"en", "vi", "en", "th", "hi", "ko", "ar", "id"};
            Configuration config = ctx.getResources().getConfiguration();
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            config.locale = new Locale(languages[AppPrefs.getInstance(ctx).getInt("language", 0)]);
            ctx.getResources().updateConfiguration(config, dm);
        } catch (Exception ex) {
        }
    }

    /**
     * Bật chế độ Do Not Disturb (chỉ cho phép báo thức)
     * Lưu trạng thái DND hiện tại trước khi thay đổi (chỉ áp dụng Android 6.0+)
     */
    public static boolean enableDoNotDisturb(Context ctx) {
        // Chỉ hỗ trợ DND từ Android 6.0 (Marshmallow) trở lên
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        
        // Chỉ thực hiện khi cờ dndChanged đang bật
        if (!dndChanged) {
            // Because of this gate, some caller must set dndChanged to true first; this method
            // never changes it from false.
            return false;
        }
        
        // Without notification-policy access, setInterruptionFilter would be refused, so the
        // method returns false before touching previousFilter.
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // Kiểm tra permission
        if (notificationManager == null || !notificationManager.isNotificationPolicyAccessGranted()) {
            return false;
        }
        
        // Lưu trạng thái DND hiện tại trước khi thay đổi
        previousFilter = notificationManager.getCurrentInterruptionFilter();
        
        // Bật DND: INTERRUPTION_FILTER_ALARMS = chỉ cho phép báo thức
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
        // dndChanged stays true, so a second call passes the gate again and overwrites
        // previousFilter with the alarms-only filter set by the first call. True is returned only
        // on this path.
        dndChanged = true;
        
        return true;
    }

    /**
     * Opens the launcher's home screen. FLAG_ACTIVITY_NEW_TASK lets this be called from a
     * non-Activity context.
     */
    public static void goHome(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Hiển thị dialog thông báo
     */
    public static void showMessageDialog(Context context, String message) {
        // Message-only AlertDialogCustom with no callback attached.
        AlertDialogCustom dialog = new AlertDialogCustom(context, message);
        dialog.show();
    }

    /**
     * Hiển thị dialog với hai chuỗi
     */
    public static void showTwoLineDialog(Context context, String firstText, String secondText) {
        AlertDialogCustom dialog = new AlertDialogCustom(context, firstText, secondText);
        dialog.show();
    }

    /**
     * Hiển thị dialog với hai chuỗi và listener
     */
    public static void showDialogWithListener(final Context context, String firstText, String secondText, DiaryActionListener listener) {
        // The listener is set after construction but before show(), so it is in place before any
        // button can be pressed.
        AlertDialogCustom dialog = new AlertDialogCustom(context, firstText, secondText);
        dialog.diaryActionListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog với listener
     */
    public static void showDialogWithCallback(Context context, String message, final ConfirmListener listener) {
        // The byte 0 argument selects the (Context, String, byte) constructor instead of the
        // two-string one used by showTwoLineDialog.
        AlertDialogCustom dialog = new AlertDialogCustom(context, message, (byte) 0);
        dialog.confirmListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog với tiêu đề, thông báo và listener
     */
    public static void showDialogWithTitleCallback(Context context, String title, String message, final ConfirmListener listener) {
        // The trailing '\0' is a char, which picks the (Context, String, String, char) constructor
        // rather than the (Context, String, String, byte) one used by showDialogWithFields.
        AlertDialogCustom dialog = new AlertDialogCustom(context, title, message, '\0');
        dialog.confirmListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog với tiêu đề và 2 nút tùy chỉnh
     */
    public static void showDialogWithButtons(Context context, String title, String message, 
                                             String yesText, final ConfirmListener listener) {
        // message is passed as the first argument of setButtons, the slot that
        // showDialogWithFields fills with negativeText, and yesText as the second.
        AlertDialogCustom dialog = new AlertDialogCustom(context, title, (byte) 0);
        dialog.setButtons(message, yesText);
        dialog.confirmListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog với tiêu đề, thông báo và 2 nút có text tùy chỉnh
     */
    public static void showDialogWithFields(Context context, String title, String message, String negativeText, 
                                            String positiveText, final ConfirmListener listener) {
        // The steps run in order: construct, set the button texts, attach the listener, then show.
        // Everything the dialog's buttons use is therefore set before it appears.
        AlertDialogCustom dialog = new AlertDialogCustom(context, title, message, (byte) 0);
        dialog.setButtons(negativeText, positiveText);
        dialog.confirmListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog với tiêu đề và message
     */
    public static void showDialogWithSubtitle(Context context, String title, String message,
                                              final ConfirmListener listener) {
        // Built with the same constructor as showDialogWithFields, but without setButtons, so the
        // dialog keeps its own button texts.
        AlertDialogCustom dialog = new AlertDialogCustom(context, title, message, (byte) 0);
        dialog.confirmListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog danh sách với checkbox
     */
    public static void showCheckListDialog(Context context, String title, java.util.ArrayList<String> items,
                                           boolean[] checked, final BlockTypeListener listener) {
        // The checked array goes to the dialog as is; whether it is changed in place is up to
        // CheckListDialog.
        CheckListDialog dialog = new CheckListDialog(context, title, items, checked);
        dialog.blockTypeListener = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog danh sách với checkbox và header message
     */
    public static void showCheckListWithHeader(Context context, String title, java.util.ArrayList<String> items,
                                               boolean[] checked, String headerMessage,
                                               final ChoiceCallback listener) {
        // Like showCheckListDialog, but it adds headerMessage and sets choiceCallback instead of
        // blockTypeListener.
        CheckListDialog dialog = new CheckListDialog(context, title, items, checked, headerMessage);
        dialog.choiceCallback = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog danh sách
     */
    public static void showListDialog(Context context, String title, java.util.ArrayList<String> items,
                                      final ListCallback listener) {
        // items goes to ListDialog as is, and the listener is assigned before show().
        ListDialog dialog = new ListDialog(context, title, items);
        dialog.listCallback = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog Number Pad
     */
    public static void showNumberPadDialog(Context context, String title, final NumberPadCallback listener) {
        // Uses the same NumberPadDialog class as showInputDialog. The two differ only in the two
        // numeric constructor arguments and in which callback field they set.
        NumberPadDialog dialog = new NumberPadDialog(context, title, 33, 2);
        dialog.numberPadCallback = listener;
        dialog.show();
    }

    /**
     * Hiển thị dialog nhập liệu
     */
    public static void showInputDialog(Context context, String title, final InputDialogCallback listener) {
        // Sets inputDialogCallback instead of numberPadCallback, so only this callback field is
        // set on this dialog.
        NumberPadDialog dialog = new NumberPadDialog(context, title, 3, 3);
        dialog.inputDialogCallback = listener;
        dialog.show();
    }
}
