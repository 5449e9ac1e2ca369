/*
 * Runs the application's startup work. On a first run (no "FirstRun" int stored), it seeds the
 * default shared preferences with dialing codes, imports a compressed blacklist file from external
 * storage into the database, and runs three ScanCleanup passes. On every run it then loads the
 * BkavApplication caches, reads and decrypts a raw resource into the application's pendingText,
 * and registers two content observers. All steps sit in one try block in a fixed order, so a throw
 * at any step skips every later step and is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.braverex.core.BkavApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import com.braverex.mobile.bms.batman.R;

/**
 * Implements Runnable, so run() takes no arguments and returns nothing; its results land in
 * preferences, the database and fields of the held application.
 */
public final class AppStartupTask implements Runnable {
    /**
     * Receives pendingText and the loadShortNumbers and loadBpbContacts calls; the other steps use
     * the static BkavApplication.getAppContext() instead.
     */
    final BkavApplication application;

    public AppStartupTask(BkavApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        InputStream letter;
        try {
            // Only a missing key (default -1) or a stored -1 enters the first-run block; any other
            // value skips straight to the loaders near the end, which run every time.
            if (AppPrefs.getInstance(this.application.getApplicationContext()).getInt("FirstRun", -1) == -1) {
                // Country dialing codes keyed by country code, committed in groups
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.application.getApplicationContext()).edit();
                // Keys are lower-case strings and values keep the leading plus sign, e.g. "us"
                // maps to "+1", so a lookup returns the code exactly as written here.
                editor.putString("us", "+1");
                editor.putString("ca", "+1");
                editor.putString("bs", "+1242");
                editor.putString("bb", "+1246");
                editor.putString("ai", "+1264");
                editor.putString("ag", "+1268");
                editor.putString("vg", "+1284");
                editor.putString("vi", "+1340");
                editor.putString("ky", "+1345");
                editor.putString("bm", "+1441");
                editor.putString("gd", "+1473");
                editor.putString("tc", "+1649");
                editor.putString("ms", "+1664");
                editor.putString("mp", "+1670");
                editor.putString("gu", "+1671");
                editor.putString("as", "+1684");
                editor.putString("sx", "+1721");
                editor.putString("lc", "+1758");
                editor.putString("dm", "+1767");
                editor.putString("vc", "+1784");
                editor.putString("pr", "+1787");
                editor.putString("do", "+1809");
                editor.putString("tt", "+1868");
                editor.putString("kn", "+1869");
                editor.putString("jm", "+1876");
                // commit() writes synchronously on this thread; the same editor is reused, and
                // each later commit saves the keys put since the previous one.
                editor.commit();
                editor.putString("eg", "+20");
                editor.putString("ma", "+212");
                editor.putString("eh", "+212");
                editor.putString("dz", "+213");
                editor.putString("tn", "+216");
                editor.putString("ly", "+218");
                editor.putString("gm", "+220");
                editor.putString("sn", "+221");
                editor.putString("mr", "+222");
                editor.putString("ml", "+223");
                editor.putString("gn", "+224");
                editor.putString("c1", "+225");
                editor.putString("bf", "+226");
                editor.putString("ne", "+227");
                editor.putString("tg", "+228");
                editor.putString("bj", "+229");
                editor.putString("mu", "+230");
                editor.putString("lr", "+231");
                editor.putString("sl", "+232");
                editor.putString("gh", "+233");
                editor.putString("ng", "+234");
                editor.putString("td", "+235");
                editor.putString("cf", "+236");
                editor.putString("cm", "+237");
                editor.commit();
                editor.putString("cv", "+238");
                editor.putString("st", "+239");
                editor.putString("gq", "+240");
                editor.putString("ga", "+241");
                editor.putString("cg", "+242");
                editor.putString("cd", "+243");
                editor.putString("ao", "+244");
                editor.putString("gw", "+245");
                editor.putString("io", "+246");
                editor.putString("ac", "+247");
                editor.putString("sc", "+248");
                editor.putString("sd", "+249");
                editor.putString("rw", "+250");
                editor.putString("et", "+251");
                editor.putString("so", "+252");
                editor.putString("qs", "+252");
                editor.putString("dj", "+253");
                editor.putString("ke", "+254");
                editor.putString("tz", "+255");
                editor.putString("ug", "+256");
                editor.putString("bi", "+257");
                editor.putString("mz", "+258");
                editor.putString("zm", "+260");
                editor.putString("mg", "+261");
                editor.putString("re", "+262");
                editor.putString("yt", "+262");
                editor.putString("zw", "+263");
                editor.putString("na", "+264");
                editor.putString("mw", "+265");
                editor.putString("ls", "+266");
                editor.putString("bw", "+267");
                editor.putString("sz", "+268");
                editor.putString("km", "+269");
                editor.putString("za", "+27");
                editor.putString("sh", "+290");
                editor.putString("ta", "+290");
                editor.putString("er", "+291");
                editor.putString("aw", "+297");
                editor.putString("fo", "+298");
                editor.putString("gl", "+299");
                editor.commit();
                editor.putString("gr", "+30");
                editor.putString("nl", "+31");
                editor.putString("be", "+32");
                editor.putString("fr", "+33");
                editor.putString("es", "+34");
                editor.putString("gi", "+350");
                editor.putString("pt", "+351");
                editor.putString("lu", "+352");
                editor.putString("ie", "+353");
                editor.putString("is", "+354");
                editor.putString("al", "+355");
                editor.putString("mt", "+356");
                editor.putString("cy", "+357");
                editor.putString("fi", "+358");
                editor.putString("ax", "+358");
                editor.putString("bg", "+359");
                editor.putString("hu", "+36");
                editor.putString("lt", "+370");
                editor.putString("lv", "+371");
                editor.putString("ee", "+372");
                editor.putString("md", "+373");
                editor.putString("am", "+374");
                editor.putString("qn", "+374");
                editor.putString("by", "+375");
                editor.putString("ad", "+376");
                editor.putString("mc", "+377");
                editor.putString("sm", "+378");
                editor.putString("va", "+379");
                editor.putString("ua", "+380");
                editor.putString("rs", "+381");
                editor.putString("me", "+382");
                editor.putString("hr", "+385");
                editor.putString("si", "+386");
                editor.putString("ba", "+387");
                editor.putString("eu", "+388");
                editor.putString("mk", "+389");
                editor.putString("it", "+39");
                // Second put for "va" in this group, so the pending value becomes "+39", replacing
                // the "+379" put a few entries above before this group is committed.
                editor.putString("va", "+39");
                editor.putString("ro", "+40");
                editor.putString("ch", "+41");
                editor.putString("cz", "+420");
                editor.putString("sk", "+421");
                editor.putString("li", "+423");
                editor.putString("at", "+43");
                editor.putString("gb", "+44");
                editor.putString("uk", "+44");
                editor.putString("gg", "+44");
                editor.putString("im", "+44");
                editor.putString("je", "+44");
                editor.putString("dk", "+45");
                editor.putString("se", "+46");
                editor.putString("no", "+47");
                editor.putString("sj", "+47");
                editor.putString("pl", "+48");
                editor.putString("de", "+49");
                editor.commit();
                editor.putString("fk", "+500");
                editor.putString("bz", "+501");
                editor.putString("gt", "+502");
                editor.putString("sv", "+503");
                editor.putString("hn", "+504");
                editor.putString("ni", "+505");
                editor.putString("cr", "+506");
                editor.putString("pa", "+507");
                editor.putString("pm", "+508");
                editor.putString("ht", "+509");
                editor.putString("pe", "+51");
                editor.putString("mx", "+52");
                editor.putString("cu", "+53");
                editor.putString("ar", "+54");
                editor.putString("br", "+55");
                editor.putString("cl", "+56");
                editor.putString("co", "+57");
                editor.putString("ve", "+58");
                editor.putString("gp", "+590");
                editor.putString("bl", "+590");
                editor.putString("mf", "+590");
                editor.putString("bo", "+591");
                editor.putString("gy", "+592");
                editor.putString("ec", "+593");
                editor.putString("gf", "+594");
                editor.putString("py", "+595");
                editor.putString("mq", "+596");
                editor.putString("sr", "+597");
                editor.putString("uy", "+598");
                editor.putString("an", "+599");
                editor.putString("bq", "+599");
                editor.putString("cw", "+599");
                // "sx" was committed as "+1721" in the first group; this later put and commit
                // leave it stored as "+599".
                editor.putString("sx", "+599");
                editor.commit();
                editor.putString("my", "+60");
                editor.putString("au", "+61");
                editor.putString("cx", "+61");
                editor.putString("cc", "+61");
                editor.putString("id", "+62");
                editor.putString("ph", "+63");
                editor.putString("nz", "+64");
                editor.putString("sg", "+65");
                editor.putString("th", "+66");
                editor.putString("tl", "+670");
                editor.putString("nf", "+672");
                editor.putString("aq", "+672");
                editor.putString("bn", "+673");
                editor.putString("nr", "+674");
                editor.putString("pg", "+675");
                editor.putString("to", "+676");
                editor.putString("sb", "+677");
                editor.putString("vu", "+678");
                editor.putString("fj", "+679");
                editor.putString("pw", "+680");
                editor.putString("wf", "+681");
                editor.putString("ck", "+682");
                editor.putString("nu", "+683");
                editor.putString("ws", "+685");
                editor.putString("ki", "+686");
                editor.putString("nc", "+687");
                editor.putString("tv", "+688");
                editor.putString("pf", "+689");
                editor.putString("tk", "+690");
                editor.putString("fm", "+691");
                editor.putString("mh", "+692");
                editor.commit();
                editor.putString("ru", "+7");
                editor.putString("kz", "+7");
                editor.putString("xt", "+800");
                editor.putString("xs", "+808");
                editor.putString("jp", "+81");
                editor.putString("kr", "+82");
                editor.putString("vn", "+84");
                editor.putString("kp", "+850");
                editor.putString("hk", "+852");
                editor.putString("mo", "+853");
                editor.putString("kh", "+855");
                editor.putString("la", "+856");
                editor.putString("cn", "+86");
                editor.putString("xp", "+878");
                editor.putString("bd", "+880");
                editor.putString("xg", "+881");
                editor.putString("xv", "+882");
                editor.putString("xl", "+883");
                editor.putString("tw", "+886");
                editor.putString("xd", "+888");
                editor.commit();
                editor.putString("tr", "+90");
                editor.putString("qy", "+90");
                editor.putString("in", "+91");
                editor.putString("pk", "+92");
                editor.putString("af", "+93");
                editor.putString("lk", "+94");
                editor.putString("mm", "+95");
                editor.putString("mv", "+960");
                editor.putString("lb", "+961");
                editor.putString("jo", "+962");
                editor.putString("sy", "+963");
                editor.putString("iq", "+964");
                editor.putString("kw", "+965");
                editor.putString("sa", "+966");
                editor.putString("ye", "+967");
                editor.putString("om", "+968");
                editor.putString("ps", "+970");
                editor.putString("ae", "+971");
                editor.putString("il", "+972");
                editor.putString("bh", "+973");
                editor.putString("qa", "+974");
                editor.putString("bt", "+975");
                editor.putString("mn", "+976");
                editor.putString("np", "+977");
                editor.putString("xr", "+979");
                editor.putString("ir", "+98");
                editor.putString("xc", "+991");
                editor.putString("tj", "+992");
                editor.putString("tm", "+993");
                editor.putString("az", "+994");
                // Likewise "qn", committed earlier as "+374", ends as "+994" once this last group
                // is committed.
                editor.putString("qn", "+994");
                editor.putString("ge", "+995");
                editor.putString("kg", "+996");
                editor.putString("uz", "+998");
                editor.commit();
                // From here the blacklist import uses the static app context; preferences receives
                // the wap_push flag and the final record count.
                Context context1 = BkavApplication.getAppContext();
                AppPrefs preferences = AppPrefs.getInstance(context1);
                // The path is built whatever the storage state; only the Config/ sub-folder and
                // the existence check below depend on it being mounted.
                String dir_stats = Environment.getExternalStorageState();
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BKAV/";
                String pathConfig = path;
                // True by default, so the unmounted case goes straight to the import with no
                // existence check; only the mounted case tests for bl.bmm first.
                boolean hasBlacklist = true;
                // Without mounted storage the blacklist is looked up directly under /BKAV/
                if (Environment.MEDIA_MOUNTED.equals(dir_stats)) {
                    pathConfig = path + "Config/";
                    hasBlacklist = new File(pathConfig + "bl.bmm").exists();
                }
                if (hasBlacklist) {
                    // Declared outside the try so the finally block can close it on every path; it
                    // stays null, and nothing is closed, when decompression fails or FileReader
                    // throws before it is created.
                    DatabaseAdapter db = null;
                    try {
                        // The decompressed text is written next to the source file and deleted
                        // again after parsing.
                        String path_dec = pathConfig + "BlackListDecompress.txt";
                        // A -1 from decompressFile skips the import entirely, leaving wap_push and
                        // number_blacklist untouched.
                        if (ConfigFileUtil.decompressFile(context1, pathConfig + "bl.bmm", path_dec) != -1) {
                            BufferedReader bufReader = new BufferedReader(new FileReader(path_dec));
                            int count = 0;
                            db = new DatabaseAdapter(context1);
                            db.open3();
                            String fullName = null;
                            String number = null;
                            int type = 0;
                            // An optional WAP push flag may precede the records; each record spans three lines
                            String tmp = bufReader.readLine();
                            // Example: lines "wappushset", "Name1", "0123", "1" set wap_push true
                            // and the loop then adds one record. Without a flag line, the first
                            // line is taken as the first record's name and its next two lines are
                            // read right here.
                            if (tmp != null && tmp.equals("wappushset")) {
                                preferences.putBoolean("wap_push", true);
                            } else if (tmp != null && tmp.equals("wappushnotset")) {
                                preferences.putBoolean("wap_push", false);
                            } else if (tmp != null) {
                                fullName = tmp;
                                number = bufReader.readLine();
                                // A type line that is not an integer, or a missing line (null),
                                // makes parseInt throw NumberFormatException. Neither IOException
                                // handler catches it, so after the finally closes the database it
                                // reaches the outer catch, skipping all remaining startup steps.
                                type = Integer.parseInt(bufReader.readLine());
                                db.addBlacklistNumber(fullName, number, type);
                                if (AppPrefs.getInstance(context1).getBuildLog(false)) {
                                    new StringBuilder().append(fullName).append(";");
                                }
                                count = 1;
                            }
                            String readbuf = bufReader.readLine();
                            int i = 0;
                            while (readbuf != null) {
                                // i counts the lines after the header: remainder 0 is a name, 1 a
                                // number, 2 a type. A record is stored only on its type line, so
                                // trailing lines that do not complete a record are dropped.
                                switch (i % 3) {
                                    case 0:
                                        fullName = readbuf;
                                        break;
                                    case 1:
                                        number = readbuf;
                                        break;
                                    case 2:
                                        type = Integer.parseInt(readbuf);
                                        break;
                                }
                                // Example: with six lines after the header, i = 2 and i = 5 each
                                // store a record, adding 2 to count.
                                if (i % 3 == 2) {
                                    db.addBlacklistNumber(fullName, number, type);
                                    if (AppPrefs.getInstance(context1).getBuildLog(false)) {
                                        new StringBuilder().append(fullName).append(";");
                                    }
                                    count++;
                                }
                                readbuf = bufReader.readLine();
                                i++;
                            }
                            // A failed delete is logged only when build logging is on, and it does
                            // not stop the import.
                            if (!new File(path_dec).delete() && AppPrefs.getInstance(context1).getBuildLog(false)) {
                                WidgetHelper.appendBmsLog("LOG::BackupConfig::readBlackList()::f.delete() failed");
                            }
                            // count is the number of records added in this import, header line
                            // excluded.
                            preferences.putInt("number_blacklist", count);
                            bufReader.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every path once the adapter exists, including exceptions that
                        // propagate to the outer catch.
                        if (db != null) {
                            db.close();
                        }
                    }
                }
                // These three passes run only on a first run, after the import, each with the
                // static app context.
                ScanCleanup.clearStaleRecords(BkavApplication.getAppContext());
                ScanCleanup.removeOrphanedEntries(BkavApplication.getAppContext());
                ScanCleanup.cleanupTempFiles(BkavApplication.getAppContext());
            }
            // From here the steps run on every start, whether or not the first-run block ran; an
            // exception in any loader jumps to the outer catch and skips the resource and observer
            // setup below.
            BkavApplication.loadContactNumbers(BkavApplication.getAppContext());
            BkavApplication.loadContactNames(BkavApplication.getAppContext());
            BkavApplication.loadPhoneNumbers(BkavApplication.getAppContext());
            BkavApplication.loadFilterRules(BkavApplication.getAppContext());
            // These two are instance methods on the held application, unlike the four static
            // loaders above.
            this.application.loadShortNumbers(BkavApplication.getAppContext());
            this.application.loadBpbContacts(BkavApplication.getAppContext());
            letter = BkavApplication.getAppContext().getResources().openRawResource(R.raw.raw_medium);
            try {
                // The buffer is sized from available() and filled by a single read call.
                byte[] buffer = new byte[letter.available()];
                letter.read(buffer);
                // new String(byte[]) decodes with the platform default charset before
                // decryptString replaces the value.
                this.application.pendingText = new String(buffer);
                this.application.pendingText = UrlDecoder.decryptString(this.application.pendingText);
            } catch (IOException e) {
                this.application.pendingText = "";
            }
            ConversationObserver conversationObserver = new ConversationObserver(BkavApplication.getAppContext());
            // notifyForDescendants is true, so changes to any URI under
            // ContactsContract.Contacts.CONTENT_URI, such as a single contact's row, also reach
            // conversationObserver.
            BkavApplication.getAppContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, conversationObserver);
            MediaStoreObserver observer = MediaStoreObserver.getInstance(BkavApplication.getAppContext());
            // getInstance may return null; then the app's own contact provider URI goes unobserved
            // and startup still finishes normally.
            if (observer != null) {
                BkavApplication.getAppContext().getContentResolver().registerContentObserver(Uri.parse("content://bkav.bpb.contentprovider.contact/contacts"), true, observer);
            }
        } catch (Exception e) {
            WidgetHelper.appendBmsLog("BMS_LOG::BkavApplication::onCreate()::error = " + e.getLocalizedMessage());
        }
    }
}
