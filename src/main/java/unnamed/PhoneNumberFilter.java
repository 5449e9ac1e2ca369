/*
 * Decides whether a phone number or sender belongs to one of several lists: phone and SIM
 * contacts, contact display names, a whitelist, a blacklist with its short prefix entries, a
 * private-box list read from another app's content provider, bundled brand names, server regex
 * patterns and weekly time rules. Each list is loaded on first use from the content resolver or
 * DatabaseAdapter and cached, mostly as a ';'-separated string. The static caches are shared by
 * every caller, while the prefix list, private-box list and brand names belong to one instance.
 * Most checks log their result through WidgetHelper when the log preferences are on. Several
 * checks force false when the SMS-collector preference is set.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneNumberFilter {

    /**
     * Normalized numbers, each followed by ';' and with a leading ';', for example ";0123;0456;".
     * When this is null or empty, isInWhitelist reloads it.
     */
    private static String nhcWhitelist = null;
    /**
     * Entries each followed by ';' but with no leading separator, for example "1900;0123;".
     * isInBlacklist prepends the ';' when comparing.
     */
    private static String nhcBlacklist = null;
    
    /**
     * Lowercase display names joined as ";anna;bob;". Null means the last load failed, and
     * matching then answers true.
     */
    private static String stringContact = null;
    /**
     * Phone and SIM numbers joined as ";0123;0456;". Null when neither source could be read.
     */
    private static String stringNumberContact = null;
    
    /**
     * Entries shorter than 5 characters, matched against the start of a number rather than as
     * whole entries.
     */
    private ArrayList<String> listNHCPrefix = new ArrayList<String>();
    /**
     * Null until loadPrivateBoxList runs. That method always leaves a string here, so the list is
     * loaded at most once per instance.
     */
    private String privateBoxWhiteList = null;
    /**
     * Decoded brand-name list. Set to empty when the resource cannot be read, which stops further
     * reads.
     */
    private String stringBrandName = null;
    
    /**
     * Filled by loadRules. Null when no time blocks exist, which makes isWithinTime answer false.
     */
    public static ArrayList<FilterRule> rules;
    
    public static ArrayList<FilterRule> getRules() {
		return rules;
	}

	/**
	 * Reads every number from the phone contacts and from the SIM's ADN provider, strips spaces,
	 * dashes, parentheses and commas, and joins the results with ';'. For example, "(012) 345-67"
	 * becomes "01234567;". error counts the sources that could not be read. The joined string is
	 * kept when at least one source worked.
	 */
	public static void loadContactNumbers(Context context) {
        
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        int error = 0;
        StringBuilder contact = new StringBuilder("");
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String id = ContactsContract.CommonDataKinds.Phone.NUMBER;
        Cursor contactWrapper = context.getContentResolver().query(phoneUri,
                new String[] { id }, null, null,
                null);
        if (contactWrapper != null) {
            while (contactWrapper.moveToNext()) {
                int pHone = contactWrapper.getColumnIndex(id);
                // The ';' is appended before the punctuation is removed, so every entry ends with
                // the separator.
                String item = contactWrapper.getString(pHone) + ";";
                item = item.replace(" ", "");
                item = item.replace("-", "");
                item = item.replace("(", "");
                item = item.replace(")", "");
                item = item.replace(",", "");
                contact.append(item);
            }
            contactWrapper.close();
        } else {
            error++;
        }
        
        // Some devices have no SIM contacts provider, so the query may throw. The exception is
        // caught below and counted as one error.
        Uri simContactUri = Uri.parse("content://icc/adn");
        try {
            Cursor simContactWrapper = context.getContentResolver().query(
                    simContactUri, null, null, null, null);
            if (simContactWrapper != null) {
                while (simContactWrapper.moveToNext()) {
                    int pHone = simContactWrapper.getColumnIndex("number");
                    String item = simContactWrapper.getString(pHone) + ";";
                    item = item.replace(" ", "");
                    item = item.replace("-", "");
                    item = item.replace("(", "");
                    item = item.replace(")", "");
                    item = item.replace(",", "");
                    contact.append(item);
                }
                simContactWrapper.close();
            } else {
                error++;
            }
        } catch (Exception e) {
            error++;
            if (buildLog && (buildCallLog || buildSmsLog)) {
                WidgetHelper
                        .appendBmsLog("LOG::BkavApplication::loadContactList()::Exception = "
                                + e.getLocalizedMessage());
            }
        }

        // The list stays null when neither the phone nor the SIM contacts could be read.
        if (error < 2) {
        	// The leading ';' means every entry, including the first, is bracketed by separators.
        	stringNumberContact = ";" + contact.toString();
        } else {
        	stringNumberContact = null;
        }
        
        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
            .appendBmsLog("LOG::BkavApplication::loadContactList()::error = " + error);
        }

    }

    /**
     * Returns true when the number belongs to a contact. WidgetHelper.findContactName is asked
     * first, and any non-empty name other than "SPAM" gives true. Otherwise the cached number
     * string is searched, and it is loaded first when null or empty. If it still could not be
     * loaded, the result is true.
     */
    public static boolean isInContacts(Context context, String number) {
        boolean kq = false;
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        String nameInContacts = WidgetHelper.findContactName(context, number);
        
        // A contact whose name is exactly "SPAM" counts as not in contacts, even though it exists.
        if (nameInContacts != null && nameInContacts.equals("SPAM")) {
            if (buildLog && (buildCallLog || buildSmsLog)) {
                WidgetHelper
                        .appendBmsLog("LOG::BkavApplication::checkInContactlist()::phone = "
                                + number + "; kq = in SPAM contact");
            }
            return false;
        }
        
        boolean nameInNumber = (nameInContacts != null && nameInContacts.length() > 0);
        if (! nameInNumber) {
            try {
                
            if (stringNumberContact == null || stringNumberContact.equals("")) {
                loadContactNumbers(context);
            }
            int size = 0;
            // When the contacts could not be read at all, the unknown number is treated as known.
            if (stringNumberContact == null) {
                kq = true;
            } else if (stringNumberContact != null) {
                // Numbers of 7 or more characters accept any substring match; for example,
                // "1234567" matches inside ";0901234567;". Shorter ones need ';' on both sides:
                // "123" in ";0123;" is found at index 2, but the character before it is '0', so
                // the result stays false.
                if (stringNumberContact.contains(number)) {
                    size = number.length();
                    // Short numbers must match a whole ';'-separated entry.
                    if (size < 7) {
                        int idx = stringNumberContact.indexOf(number);
                        if (idx > 0
                                && idx + size < stringNumberContact.length()) {
                            char[] temp = stringNumberContact.toCharArray();
                            if ((temp[idx - 1] == ';')
                                    && (temp[idx + size] == ';')) {
                                kq = true;
                            }
                        } else {
                            // nameInNumber is false on this path, so a match touching either end
                            // of the string gives false.
                            kq = nameInNumber;
                        }
                    } else {
                        kq = true;
                    }
                } else {
                    if (! nameInNumber) {
                        kq = nameInNumber;
                    }
                }
            }
            } catch (Exception e) {
                // An exception leaves kq at whatever it had reached.
                if (buildLog && (buildCallLog || buildSmsLog)) {
                    WidgetHelper.appendBmsLog("LOG::BkavApplication::checkInContactlist():: Exception = " + e.getLocalizedMessage());
                }
            }
        } else {
            kq = true;
        }
                
        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::checkInContactlist()::phone = "
                            + number + "; kq = " + kq);
        }
        return kq;
    }

    /**
     * Checks whether the lowercased text occurs anywhere in the lowercase names of contacts that
     * have a phone number. This is a plain substring test, so "ann" matches ";joanna;". The name
     * list is built on first use. If building it throws, the list stays null, this call returns
     * true, and the next call tries the load again.
     */
    public static boolean isInContactNames(Context context, String containsNumber) {
        
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        String lowerCaseNumber = containsNumber.toLowerCase(Locale.getDefault());
        boolean kq = false;
        try {
        if (stringContact == null) {
            // Load the names of all contacts that have a phone number.
            AppPrefs loadPrefs = AppPrefs.getInstance(context);
            boolean loadBuildLog = loadPrefs.getBuildLog(false);
            boolean loadBuildSmsLog = loadPrefs.getBuildSmsLog(false);
            boolean loadBuildCallLog = loadPrefs.getBuildCallLog(false);

            try {
                StringBuilder contact = new StringBuilder(";");
                ContentResolver cr = context.getContentResolver();
                Cursor cur = cr
                        .query(ContactsContract.Contacts.CONTENT_URI, null, null,
                                null, null);

                // A null cursor throws here; the exception is caught below and leaves the name
                // list null.
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        String name = cur
                                .getString(cur
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String has_phone = cur.getString(cur
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Only contacts whose phone-number flag is above zero are added.
                        if (Integer.parseInt(has_phone) > 0) {
                            String itemName = name.toLowerCase(Locale.getDefault());
                            contact.append(itemName + ";");
                        }

                    }
                }
                cur.close();
                
                stringContact = contact.toString();
            } catch (Exception e) {
                stringContact = null;
            }

            if (loadBuildLog && (loadBuildCallLog || loadBuildSmsLog)) {
                WidgetHelper.appendBmsLog("LOG::BkavApplication::loadContactNameList() done");
            }
        }
        
        // An unreadable name list answers true.
        if (stringContact == null) {
            kq = true;
        } else if (stringContact != null) {
            if (stringContact.contains(lowerCaseNumber)) {
                kq = true;
            } else {
                kq = false;
            }
        }
        } catch (Exception e) {
            
        }

        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::checkInContactlist():: kq = "
                            + kq);
        }
        return kq;
    }

    /**
     * Rebuilds the whitelist from DatabaseAdapter.getWhitelist. Column 0 of each row is normalized
     * with WidgetHelper.normalizePhoneNumber and joined with ';'. A null cursor leaves the
     * previous value unchanged. The log switch here is getBuildBphone instead of getBuildLog.
     */
    public static void loadWhiteList2(Context context) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        DatabaseAdapter db = new DatabaseAdapter(context);
        db.open3();
        StringBuilder whiteList = new StringBuilder(";");
        Cursor contactCursor = db.getWhitelist();

        if (contactCursor != null) {
            while (contactCursor.moveToNext()) {
                whiteList.append(WidgetHelper.normalizePhoneNumber(context, contactCursor.getString(0)) + ";");
            }
            contactCursor.close();
            nhcWhitelist = whiteList.toString();
        }

        db.close();

        if (prefs.getBuildBphone(false) && (prefs.getBuildCallLog(false) || prefs.getBuildSmsLog(false))) {
            WidgetHelper
            .appendBmsLog("LOG::BkavApplication::loadWhiteList()::WhiteList = "
                    + nhcWhitelist);
        }
    }
    
    /**
     * True when the lowercased number is found in the loaded whitelist or in
     * NumberCache.whitelist, or when it contains one of three fixed markers. Nothing matches while
     * the loaded whitelist is null or empty.
     */
    public static boolean isInWhitelist(Context context, String number) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        boolean kq = false;
        
        if (nhcWhitelist == null || nhcWhitelist.equals("")) {
            loadWhiteList2(context);
        }
        
        if (NumberCache.whitelist == null) {
            NumberCache.whitelist = UrlDecoder.decryptString("");
        }

        if (nhcWhitelist != null && !nhcWhitelist.equals("")) {
            // The lowercased copy is written back into the shared cache, so later calls reuse it.
            nhcWhitelist = nhcWhitelist.toLowerCase(Locale.getDefault());
            String tempNumber = number.toLowerCase(Locale.getDefault());

            // Short numbers must match a whole ';'-separated entry.
            if (tempNumber.length() < 9) {
                tempNumber = ";" + tempNumber + ";";
            }

            if (nhcWhitelist.contains(tempNumber) || (NumberCache.whitelist != null && NumberCache.whitelist.contains(tempNumber))
                    || tempNumber.contains("bmail.vn")
                    || tempNumber.contains("btalk")
                    || tempNumber.contains("bphone"))
            {
                kq = true;
            }
        }

        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::checkInNHCWhitelist():: kq = "
                            + kq);
        }
        
        // The collector preference overrides any match found above.
        boolean smsCollector = prefs.getBuildSmsCollecter(Boolean.valueOf(false));
        if (smsCollector) {
        	kq = false; 
        }
        return kq;
    }
    
    /**
     * Plain substring test against the private-box list. There is no ';' wrapping, so a short
     * number can match inside a longer entry.
     */
    public boolean isInPrivateBox(Context context, String incomingNumber) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        boolean kq = false;
        
        if (privateBoxWhiteList == null) {
            loadPrivateBoxList(context);
        }
        
        if (privateBoxWhiteList != null && privateBoxWhiteList.contains(incomingNumber)) {
            kq = true;
        }

        if (buildLog && (buildSmsLog || buildCallLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::checkInPrivateBoxList():: kq = "
                            + kq);
        }
        
        boolean smsCollector = prefs.getBuildSmsCollecter(Boolean.valueOf(false));
        if (smsCollector) {
        	kq = false; 
        }
        return kq;
    }
    
    /**
     * True when the number starts with any short entry from the blacklist or the call rules. The
     * prefix list is built when empty. If the database yields no short entries, it is rebuilt on
     * every call.
     */
    public final boolean isInNhcPrefix(Context context, String incomingNumber) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        boolean kq = false;
        
        if (listNHCPrefix == null || listNHCPrefix.size() == 0) {
            AppPrefs prefs2 = AppPrefs.getInstance(context);
            DatabaseAdapter bkavlts = new DatabaseAdapter(context);
            bkavlts.open3();
            listNHCPrefix = new ArrayList<String>();
            String str = "";
            Cursor blcur = bkavlts.getBlacklist();
            if (blcur != null) {
                while (blcur.moveToNext()) {
                    // Only short entries of type 2 or 3 are prefixes.
                    if ((blcur.getInt(2) != 2 && blcur.getInt(2) != 3) ||
                            blcur.getString(0).length() >= 5) {
                        continue;
                    }
                    str = blcur.getString(0);
                    listNHCPrefix.add(str);
                }
                blcur.close();
            }
            Cursor rcur = bkavlts.getCallRules();
            if (rcur != null) {
                while (rcur.moveToNext()) {
                    str = rcur.getString(0);
                    // Call-rule entries are filtered only by length, not by type.
                    if (str.length() < 5) {
                        listNHCPrefix.add(str);
                    }
                }
                rcur.close();
            }

            bkavlts.close();
            boolean buildLog2 = prefs2.getBuildLog(false);
            boolean buildSmsLog2 = prefs2.getBuildSmsLog(false);
            boolean buildCallLog2 = prefs2.getBuildCallLog(false);
            
            if (buildLog2 && (buildSmsLog2 || buildCallLog2)) {
                WidgetHelper
                .appendBmsLog("LOG::BkavApplication::checkInNHCPrefixlist():: stringPrefixList = "
                        + listNHCPrefix);
            }
        }
       
        
        int prefixListSize = (listNHCPrefix != null ? listNHCPrefix.size() : 0);
        for (int i = 0; i < prefixListSize; i++) {
            // The first match ends the loop. For example, "19001234" starts with "1900" and
            // returns true.
            if (incomingNumber.startsWith(listNHCPrefix.get(i))) {
                kq = true;
                break;
            }
        }
        
        if (buildLog && (buildSmsLog || buildCallLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::checkInNHCPrefixlist():: kq = "
                            + kq);
        }
        
        boolean smsCollector = prefs.getBuildSmsCollecter(Boolean.valueOf(false));
        if (smsCollector) {
        	kq = false; 
        }
        return kq;
    }
    
    /**
     * Looks through the installed packages for one fixed package name. When it is found, the
     * "address" column is read from that app's contacts provider. Addresses longer than 6
     * characters have their last six characters reversed and are also added to the database
     * whitelist; for example, "0901234567" becomes "0901765432". Any exception ends the scan
     * silently, and whatever was collected so far is kept.
     */
    public final void loadPrivateBoxList(Context context) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        StringBuilder privateList = new StringBuilder("");
        DatabaseAdapter bkavlts = new DatabaseAdapter(context);
        Cursor cursor;
        String packageName = "";
        // Query the private box contacts when its app is installed.
        try {            
            PackageInfo packageInfo;
            PackageManager pm = context.getPackageManager();
            List apps = pm.getInstalledPackages(0);
            for (int i = 0; i < apps.size(); i++) {
                packageInfo = (PackageInfo) apps.get(i);
                packageName = packageInfo.packageName;
                if (packageName.equals("bkav.bpb.main")) {
                    Uri uri = Uri
                            .parse("content://bkav.bpb.contentprovider.contact/contacts");
                    cursor = context.getContentResolver().query(uri, null,
                            null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String adress = cursor.getString(cursor
                                    .getColumnIndex("address"));
                            // Addresses of 6 characters or fewer go into the list unchanged and
                            // are not written to the database.
                            if (adress.length() > 6) {
                                // Reverse the last six digits of the stored address.
                                String sub = adress.substring(adress.length()
                                        - 6);
                                StringBuffer reverse = new StringBuffer(sub);
                                reverse.reverse();

                                String truehNumber = adress.substring(0,
                                        adress.length() - 6);
                                adress = truehNumber + reverse.toString();
                                bkavlts.addWhitelistNumber(adress, "", 0);
                            }
                            privateList.append(adress +";");
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {

        }
        bkavlts.close();
        // Always assigned, even when empty, so isInPrivateBox does not reload it for this
        // instance.
        privateBoxWhiteList = privateList.toString(); 
        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::loadPrivateBoxWhiteList()::privateBoxWhiteList = "
                            + privateBoxWhiteList);
        }
    }

    /**
     * Lowercases the number and the cached blacklist and then searches for the number after
     * prepending ';' to the list. For example, list "1900;0123;" becomes ";1900;0123;", number
     * "0123" becomes ";0123;", and the result is true. An empty list is reloaded on every call and
     * matches nothing.
     */
    public static boolean isInBlacklist(Context context, String incomingNumber) {
        AppPrefs prefs = AppPrefs.getInstance(context);
        
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        boolean kq = false;
        
        if (nhcBlacklist == null || nhcBlacklist.length() == 0) {
            loadBlackList2(context);
        }

        if (nhcBlacklist != null) {
            String tempNumber = incomingNumber.toLowerCase(Locale.getDefault());
            nhcBlacklist = nhcBlacklist.toLowerCase(Locale.getDefault());

            // Short numbers must match a whole ';'-separated entry.
            if (tempNumber.length() < 9) {
                tempNumber = ";" + tempNumber + ";";
            }

            if ((";" + nhcBlacklist).contains(tempNumber)) {
                kq = true;
            }
        }

        if (buildLog && (buildSmsLog || buildCallLog)) {
            WidgetHelper
            .appendBmsLog("LOG::BkavApplication::checkInNHCBlacklist():: kq = "
                    + kq);
        }
    
        boolean smsCollector = prefs.getBuildSmsCollecter(Boolean.valueOf(false));
        if (smsCollector) {
        	kq = false; 
        }
        return kq;
    }
    
    /**
     * Collects blacklist entries of type 2 or 3, of any length, plus every call rule, each
     * followed by ';'. Null cursors are skipped, so the result can be an empty string but never
     * null.
     */
    public static void loadBlackList2(Context context) {
        DatabaseAdapter db = new DatabaseAdapter(
                context.getApplicationContext());
        db.open3();
        StringBuilder blackList = new StringBuilder("");
        Cursor contactCursor = db.getBlacklist();
        if (contactCursor != null) {
            while (contactCursor.moveToNext()) {
                if ((contactCursor.getInt(2) == 2)
                        || (contactCursor.getInt(2) == 3)) {
                    String temp = contactCursor.getString(0);
                    blackList.append(temp + ";");
                }
            }
            contactCursor.close();
        }
        contactCursor = db.getCallRules();
        if (contactCursor != null) {
            while (contactCursor.moveToNext()) {
                String temp = contactCursor.getString(0);
                blackList.append(temp + ";");
            }
            contactCursor.close();
        }

        db.close();
        nhcBlacklist = blackList.toString();
        AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        
        if (buildLog && (buildSmsLog || buildCallLog)) {
            WidgetHelper
                    .appendBmsLog("LOG::BkavApplication::loadBlackList()::BlackList = "
                            + nhcBlacklist);
        }
    }
    
    /**
     * Decides whether a sender is a listed brand name. A body longer than 10 characters that
     * contains the NumberCache.countryPrefix text at index 0 to 11 gives false at once. Otherwise
     * the check runs only while the network country ISO code is "vn". A sender containing either
     * of two fixed markers is accepted. Any other sender must appear as a whole entry of the
     * bundled brand list.
     */
    public final boolean isBrandName(Context context, String number, String smsBody) {
        AppPrefs prefs = AppPrefs.getInstance(context);

        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
        boolean kq = false;

        String sms = smsBody.toLowerCase(Locale.getDefault());
        
        if (NumberCache.countryPrefix == null) {
            NumberCache.countryPrefix = UrlDecoder.decryptString("");
        }
        
        // Both indexOf calls return the first occurrence, so the prefix must first appear within
        // the first 12 characters for the early false.
        if (sms.length() > 10 && NumberCache.countryPrefix != null && sms.indexOf(NumberCache.countryPrefix) >= 0 && sms.indexOf(NumberCache.countryPrefix) <= 11 ) {
            kq = false;
        } else {
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telephony.getNetworkCountryIso().equals("vn")) {
                    number = number.toLowerCase(Locale.getDefault());
                    if (number.contains("bmail.vn") 
                            || number.contains("btalk")) {
                        kq = true;  
                    } else {
                        if (stringBrandName == null) {
                            //doc file txt
                            InputStream in_s = context.getResources().openRawResource(R.raw.brand_names);
                            
                            try {
                                // The whole raw resource is read into one buffer sized by
                                // available(). It is turned into text with the platform default
                                // charset and then passed to UrlDecoder.decryptString.
                                byte[] bufferBrandName = new byte[in_s.available()];
                                in_s.read(bufferBrandName);
                                stringBrandName = new String(bufferBrandName);
                                stringBrandName = UrlDecoder.decryptString(stringBrandName);
                            } catch (IOException e) {
                                stringBrandName = "";
                            }
                        }
                        
                        if (stringBrandName != null && stringBrandName.length() != 0) {
                            stringBrandName = stringBrandName.toLowerCase(Locale.getDefault());
                            
                            // The brand name must match a whole ';'-separated entry.
                            int idx = stringBrandName.indexOf(number);
                            if (idx != -1) {
                                char[] temp = stringBrandName.toCharArray();
                                if ((temp[idx - 1] == ';')
                                        && (temp[idx + number.length()] == ';')) {
                                    kq = true;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (buildLog && (buildSmsLog || buildCallLog)) {
                    WidgetHelper.appendBmsLog("LOG::BkavApplication::checkBrandName()::Exception = " + e.getLocalizedMessage());
                }
                kq = false;
            }
        }

        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
            .appendBmsLog("LOG::BkavApplication::checkBrandName()::kq = "
                    + kq);
        }

        return kq;
    }
    
    /**
     * Splits the SERVER_WHITE_LIST preference on ';' and compiles each piece as a regular
     * expression that must match the whole number. For example, "0901\\d{6}" matches "0901234567".
     * Patterns are compiled on every call, and an invalid one throws PatternSyntaxException to the
     * caller.
     */
    public static boolean matchesServerWhitelist(Context context, String number) {
    	boolean kq = false;
    	String[] list = AccessibilityPreferences.getInstance(context).getString("SERVER_WHITE_LIST", "").split(";");
    	for (String subStr : list) {
    		Pattern pattern = Pattern.compile(subStr);
    		Matcher matcher = pattern.matcher(number);
			if (matcher.matches()) {
				kq = true;
				break;
			}
    	}
        return kq;
    }
    
    /**
     * Answers false unless rules have been loaded. weekDays is a bit mask, with bit 0 for Monday
     * through bit 6 for Sunday. The start and end times are minutes since midnight. Periods other
     * than 1 to 4 give false.
     */
    public static boolean isWithinTime(Context context, int weekDays, int startTimeMin, int endTimeMin, int period) {
    	AppPrefs prefs = AppPrefs.getInstance(context);
        boolean buildLog = prefs.getBuildLog(false);
        boolean buildSmsLog = prefs.getBuildSmsLog(false);
        boolean buildCallLog = prefs.getBuildCallLog(false);
    	boolean kq = false;
    	if (rules != null) {
    		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    		// Calendar numbers Sunday as 1 and Saturday as 7. Mapping 1 to 8 and then subtracting
    		// 2 gives Monday 0 through Sunday 6; for example, Wednesday 4 becomes 2.
    		today = (today == 1 ? 8 : today);
    		today = today - 2;// 0 = Monday, ..., 6 = Sunday
			// Example: weekDays 5 (Monday and Wednesday), start 480 and end 1020 on a Wednesday at
			// 09:30 gives timeNow 570, which lies in range, so the result is true.
			if (period == 1 || period == 3) {// Range within a single day
				if ((1 << today & weekDays) > 0) {
					int timeNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60 + Calendar.getInstance().get(Calendar.MINUTE);
					if (startTimeMin <= timeNow && timeNow <= endTimeMin) {
						kq = true;
					}
				}
			} else if (period == 2 || period == 4) {// Range that may run into the next day
				if ((1 << today & weekDays) > 0) {// Starts today, or is still running from yesterday
					int timeNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60 + Calendar.getInstance().get(Calendar.MINUTE);
					// Example: a range from 1320 (22:00) to 360 (06:00) with Monday and Tuesday
					// set, checked on Tuesday at 05:00 (300), is still running from Monday, so the
					// result is true.
					if (startTimeMin <= timeNow || ((1 << (today == 0 ? 6 : today - 1) & weekDays) > 0 && timeNow <= endTimeMin)) {
						kq = true;
					}
				} else {
					// The pre-decrement moves to yesterday, and Monday (0) wraps to Sunday (6).
					// When yesterday is set, the range holds only until endTimeMin.
					if ((1 << (--today == -1 ? 6 : today) & weekDays) > 0 ) {// Started yesterday
						int timeNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60 + Calendar.getInstance().get(Calendar.MINUTE);
						if (endTimeMin >= timeNow) {
							kq = true;
						}
					} else {
						kq = false;
					}
				}
			}
    	}
    	
        if (buildLog && (buildCallLog || buildSmsLog)) {
            WidgetHelper
            .appendBmsLog("LOG::BkavApplication::CheckTime():: kq = "
                    + kq);
        }
        
        boolean smsCollector = prefs.getBuildSmsCollecter(Boolean.valueOf(false));
        if (smsCollector) {
        	kq = false; 
        }
        return kq;
    }
    
    /**
     * Replaces rules with one FilterRule per row of DatabaseAdapter.getTimeBlocks, passing column
     * 0 as a string and columns 1 to 4 as ints. An empty result sets rules to null.
     */
    public static void loadRules(Context context) {
    	rules = new ArrayList<FilterRule>();
    	
    	DatabaseAdapter db = new DatabaseAdapter(context);
        db.open3();
        Cursor cursor = db.getTimeBlocks();
        
        if (cursor != null) {
        	FilterRule rule;
            while (cursor.moveToNext()) {
            	rule = new FilterRule(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4));
            	rules.add(rule);
            }
            cursor.close();
        }
        if (rules != null && rules.size() == 0) {
        	rules = null;
        }
        db.close();
    }
}
