/*
 * Keeps a local heuristics database file under the app's files/VRdat folder and replaces it with
 * newer copies fetched from a server. open counts callers and, on the first, picks a file and
 * opens it directly with SQLiteDatabase, seeding the folder from the VRdat assets when it is
 * missing or empty. close counts down and closes the file once no caller is left. processUpdate
 * reads a version code and hash from a server response. When the version differs, downloadDatabase
 * writes a file named after it and sets needsPostUpdate, and the next full close deletes the file
 * that had been open.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Opens the local heuristics database
 * and updates it from the remote server on demand.
 */
@SuppressWarnings("deprecation")
public final class HeuristicsDatabase extends SQLiteOpenHelper {

    /**
     * Single shared helper from getInstance. The first call's context is the one the helper and
     * its preferences are built with.
     */
    private static HeuristicsDatabase instance;

    /**
     * Opened by open from a file path rather than through the helper's getWritableDatabase. It is
     * null while no file is open.
     */
    SQLiteDatabase database;

    /**
     * Number of open calls not yet matched by close. The file is closed only when this drops to
     * zero or below.
     */
    private int openCount = 0;
    private final Object countLock = new Object();

    /**
     * Set once a new file has been downloaded. It is cleared only after close manages to remove
     * the old file, so a failed delete is retried on a later close.
     */
    private boolean needsPostUpdate = false;
    private final Object updateLock = new Object();

    @NonNull private ErrorLogger logger;
    @NonNull private HeuristicsPreferences prefs;

    private HeuristicsDatabase(@NonNull Context context) {
        // The helper's own name and version go to SQLiteOpenHelper, but open reads a separate file
        // chosen from the data folder.
        super(context, "android_malware" + ".db", null, 5);

        logger = new ErrorLogger("HeuristicsSqliteHelper");
        prefs = new HeuristicsPreferences(context);
    }

    public static synchronized HeuristicsDatabase getInstance(@android.support.annotation.NonNull Context context) {
        if (instance == null) {
            instance = new HeuristicsDatabase(context);
        }
        return instance;
    }

    private int getOpenCount() {
        synchronized (countLock) {
            return openCount;
        }
    }

    public synchronized void open(Context context) {
        synchronized (countLock) {
            // The count rises before the early return, so every open, including one that reuses
            // the already open file, needs a matching close.
            ++openCount;
        }
        if (database != null) {
            return;
        }
        // When the folder is missing, copyFromAssets creates it and copies the bundled file. When
        // the folder exists but is empty, the copy is tried once more below. If both fail, no path
        // is chosen.
        final File rootDir = getDataDir(context);
        final String databasePath;
        // Gets file list.
        if (rootDir.exists() || copyFromAssets(context)) {
            File[] databases = rootDir.listFiles();
            if ((databases == null || databases.length <= 0) && !copyFromAssets(context)) {
                databasePath = null;
            } else {
                if (databases == null || databases.length <= 0) {
                    // Lists the files again after the copy from the assets.
                    databases = rootDir.listFiles();
                }
                File databaseFile = databases[0];
                // Database from the latest update.
                if (databases.length > 1) {
                    // With several files, the one named after DATA_VERSION_CODE wins, and if none
                    // has that name the first listed file is used. Example: files 3 and 7 with
                    // DATA_VERSION_CODE 7 open file 7.
                    final File latestDatabaseFile =
                            new File(rootDir, String.valueOf(prefs.getInt("DATA_VERSION_CODE", 1)));
                    if (latestDatabaseFile.exists()) {
                        databaseFile = latestDatabaseFile;
                    }
                }
                databasePath = databaseFile.getAbsolutePath();
                // The chosen path is saved so close can find and delete this file after an update.
                prefs.putString("DATABASE_PATH", databasePath);
            }
        } else {
            databasePath = null;
        }
        if (databasePath != null) {
            // Opened read-write without localized collators. If no path was chosen, database stays
            // null and open returns quietly.
            database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            logger.write("Database " + databasePath + " was opened!");
        }
    }

    @Override
    public synchronized void close() {
        // super.close only concerns the helper's own database. The file opened in open is closed
        // below.
        super.close();
        synchronized (countLock) {
            --openCount;
        }
        // The file is closed only once the count reaches zero or below, so an unmatched open keeps
        // it open.
        if (database != null && getOpenCount() <= 0) {
            database.close();
            database = null;

            // Need to do some stuff, after the database is closed.
            synchronized (updateLock) {
                if (needsPostUpdate) {
                    logger.write("[postUpdate()]");
                    boolean postUpdated = false;
                    // DATABASE_PATH still names the file that was just closed, which after a
                    // download is the older one, so deleting it leaves the new file for the next
                    // open. Example: open used file 3 and the download wrote 7, so deleting 3
                    // leaves only 7.
                    final File databaseFile = new File(prefs.preferences.getString("DATABASE_PATH", ""));
                    // Deletes old database.
                    String oldPath = databaseFile.getAbsolutePath();
                    oldPath = oldPath.substring(0, oldPath.length() - 8);
                    if (databaseFile.exists()) {
                        logger.write("[postUpdate()][" + databaseFile + " exists]");
                        if (databaseFile.delete()) {
                            logger.write("[postUpdate()][" + databaseFile + " has been deleted!]");
                            postUpdated = true;
                        }
                    } else {
                        // A file that is already gone also counts as done.
                        postUpdated = true;
                    }
                    if (postUpdated) {
                        logger.write("Updated!");
                        needsPostUpdate = false;
                    }
                }
            }
        }
    }

    /**
     * Initializes local database.
     * @param context Context.
     * @return True on success, false otherwise.
     */
    private boolean copyFromAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        if (assetManager == null) {
            return false;
        }
        // Only the first file listed in the VRdat assets folder is copied, into files/VRdat under
        // the same name.
        final String filter = "VRdat";
        String[] list;
        try {
            list = assetManager.list(filter);
        } catch (IOException e) {
            logger.logError("[initDatabase(Context)]", e);
            return false;
        }
        if (list == null || list.length <= 0) {
            return false;
        }
        final String fileName = list[0];
        final InputStream inputStream;
        try {
            inputStream = assetManager.open(filter + "/" + fileName);
        } catch (IOException e) {
            logger.logError("[initDatabase(Context)]", e);
            return false;
        }
        final File destinationDir = getDataDir(context);
        // The folder is created if missing, and failing to create it means no copy.
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            return false;
        }
        // The asset's name is kept, and after the copy it is parsed as an integer for
        // DATA_VERSION_CODE, so a non-numeric name throws NumberFormatException out of this
        // method.
        final File destinationFile = new File(destinationDir, fileName);
        try {
            FileUtils.copyToFile(inputStream, destinationFile);
        } catch (IOException e) {
            logger.logError("[initDatabase(Context)]", e);
            return false;
        }
        // Updates database preferences.
        prefs.putInt("DATA_VERSION_CODE", Integer.valueOf(destinationFile.getName()));
        return true;
    }


    private static File getDataDir(Context context) {
        return new File(context.getFilesDir(), "VRdat");
    }

    /**
     * Parses server's response.
     * Update heuristics database, if needed.
     *
     * @param response Server's response.
     */
    public void processUpdate(Context context, String response) {
        // Newlines are removed first, so the positions below count from the end of the joined
        // text.
        response = response.replace("\n", "");
        int newDataVersionCode;
        try {
            // The version code is the 8 characters ending 38 from the end, and the hash is the
            // last 32, with the 6 characters between skipped. Example: in a 100-character response
            // the version is characters 54 to 61 and the hash 68 to 99. A response shorter than 46
            // characters or with a non-numeric version ends here.
            newDataVersionCode = Integer.valueOf(response.substring(response.length() - 46, response.length() - 38));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            logger.logError("[processHeuristicsDatabase(Context, String)]", e);
            return;
        }
        // Parse new md5 hash.
        final String newDbMd5 = response.substring(response.length() - 32);
        // Saves new version code and md5 hash to [preferences].
        prefs.putInt("SERVER_DATA_VERSION_CODE", newDataVersionCode);
        prefs.putString("DB_MD5", newDbMd5);
        // Compares new version with the local.
        if (prefs.getInt("DATA_VERSION_CODE", 1) != newDataVersionCode && this.downloadDatabase(context)) {
            synchronized (updateLock) {
                // This flag makes the next full close delete the file that is currently open.
                needsPostUpdate = true;
            }
        }
    }

    /**
     * Downloads the heuristics database from the server into a file
     * named after the server's data version code.
     *
     * @return True if server sent database (so it can be updated), or false if not.
     */
    private boolean downloadDatabase(Context context) {
        final File destinationDirectory = getDataDir(context);
        File destinationFile;
        if (destinationDirectory.exists() || destinationDirectory.mkdirs()) {
            // The download target is named after the server version that processUpdate stored, or
            // -1 if none was stored.
            destinationFile = new File(destinationDirectory, String.valueOf(prefs.getInt("SERVER_DATA_VERSION_CODE", -1)));
        } else {
            destinationFile = null;
        }
        if (destinationFile == null) {
            return false;
        }
        // This local prefs shadows the field, so the heuristics preferences are reached as
        // this.prefs below.
        final AppPrefs prefs = AppPrefs.getInstance(context);
        final String username = prefs.getString("HavePhoneNumber", "");
        final String password = prefs.getString("MD5Pass", "");

        HttpResponse httpResponse = null;
        final CookieStore cookieStore = new BasicCookieStore();
        final HttpContext httpContext = new BasicHttpContext();
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

        final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        String.valueOf(this.prefs.getInt("SERVER_DATA_VERSION_CODE", -1));
        pairs.add(new BasicNameValuePair("username", username));
        pairs.add(new BasicNameValuePair("password", password));
        pairs.add(new BasicNameValuePair("version", "20170119"));
        // URL of web serverlet.
        final String bidPostUrl = UrlDecoder.decryptString("");
        final HttpPost bidPost = new HttpPost(bidPostUrl);
        try {
            bidPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            logger.logError("[updateDatabase(Context)]", e);
            return false;
        }
        bidPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        // Sends a post.
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            // Any status other than 200 means no update.
            httpResponse = httpClient.execute(bidPost, httpContext);
            // Status code = 200 means success.
            if (!(httpResponse.getStatusLine().getStatusCode() == 200)) {
                return false;
            }
            // Parse response.
            final List<KeyValue> keyValueList = parseEntries(WidgetHelper.readStream(httpResponse.getEntity().getContent()));
            // The body is split into key:value lines, and an empty result means the server sent no
            // database.
            if (keyValueList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < keyValueList.size(); ++i) {
                try {
                    // Each value is Base64-decoded with default flags and written to the
                    // destination file, replacing its previous content.
                    byte[] bytes = Base64.decode(keyValueList.get(i).value, 0);
                    FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
                    fileOutputStream.write(bytes);
                    fileOutputStream.close();
                } catch (Exception e) {
                    logger.logError("[updateDatabase(Context)]", e);
                    // A decode or write failure returns false, so needsPostUpdate is not set.
                    return false;
                }
            }
        } catch (IOException e) {
            logger.logError("[updateDatabase(Context)]", e);
            return false;
        }

        return true;
    }

    /**
     * Keeps only lines that split into exactly two parts at ':'. StringTokenizer drops empty
     * parts, so 'a::b' gives a and b, while 'a:b:c' and 'a' are skipped.
     */
    private static List<KeyValue> parseEntries(String data) {
        List<KeyValue> keyValues = new ArrayList<KeyValue>();

        StringTokenizer lineTokenizer = new StringTokenizer(data, "\n");
        while (lineTokenizer.hasMoreElements()) {
            KeyValue entry;
            StringTokenizer pairTokenizer = new StringTokenizer(lineTokenizer.nextToken(), ":");
            if (pairTokenizer.countTokens() != 2) {
                // Invalid token.
                entry = null;
            } else {
                entry = new KeyValue(pairTokenizer.nextToken(), pairTokenizer.nextToken());
            }
            if (entry != null) {
                keyValues.add(entry);
            }
        }

        return keyValues;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
