/*
 * Worker thread that fetches one type of backup from the server and saves it under BACKUP/SERVER
 * with the given file name. It posts the stored phone number, stored password hash and backup type
 * as a form, reads the reply as text and splits it into name:value lines. Each value is
 * Base64-decoded and written to the target file. Errors are printed rather than thrown, so the
 * caller sees no outcome other than whether the file exists afterwards.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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
 * Downloads the backup files from the server
 */
final class ServerBackupDownloadThread extends Thread {

    /** The type of the backup */
    private final String type;

    /** The filename to save */
    private final String fileName;

    /** The current safebox context */
    private final Context context;

    /**
     * Constructs a new IO object for server backup tasks
     * 
     * @param currentContext
     *            The current safebox context
     * @param backupType
     *            The type of backup
     * @param cloudBackupName
     *            The name of the file to save the downloaded backup to
     */
    ServerBackupDownloadThread(Context currentContext, String backupType, String cloudBackupName) {
        this.context = currentContext;
        this.type = backupType;
        this.fileName = cloudBackupName;
    }

    /**
     * Downloads the backup and writes it to the SERVER backup folder
     */
    @Override
    public final void run() {
        try {
            // Cookies live in a per-request context, so none are shared between downloads.
            BasicCookieStore cookieStore = new BasicCookieStore();
            HttpContext localContext = new BasicHttpContext();
            localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);

            List<NameValuePair> data = new ArrayList<NameValuePair>();
            // Unset preferences are sent as empty strings, not skipped.
            String phone = PrefStore.getInstance(context).getString("HavePhoneNumber", "");
            UserDatabase.getInstance(context);
            data.add(new BasicNameValuePair("username", phone));
            data.add(new BasicNameValuePair("password", PrefStore.getInstance(context).getString("MD5Pass", "")));
            data.add(new BasicNameValuePair("typebak", type));

            // The URL is cached in a static field, so only the first download derives it and later
            // threads reuse it.
            if (ServerConfig.downloadUrl == null) {
                ServerConfig.downloadUrl = UrlDecoder.decryptString("");
            }
            String urlGetBackupOfServ = ServerConfig.downloadUrl;
            HttpPost httpPost = new HttpPost(urlGetBackupOfServ);
            httpPost.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpResponse response = httpClient.execute(httpPost, localContext);
                response.getStatusLine().getStatusCode();
                InputStream is = response.getEntity().getContent();
                // The whole reply is read into one string before parsing.
                String buffer = AppUtils.readStream(is);
                List<StringPair> paramsList = parseServerList(buffer);
                // No valid line means no file is written, and any earlier file at that path is
                // kept.
                if (paramsList.isEmpty()) {
                    return;
                }
                // Every entry writes to the same file, so with several entries the last one that
                // succeeds wins; the name part of each pair is not used.
                for (int i = 0; i < paramsList.size(); i++) {
                    try {
                        byte[] bytesToDecrypt = Base64.decode(paramsList.get(i).value, Base64.DEFAULT);
                        File f = new File(BackupManager2.safeBoxDir + "BACKUP/SERVER/" + fileName);
                        // The old file is deleted first, so a failed write leaves no stale copy.
                        if (f.exists()) {
                            f.delete();
                        }
                        File dir = new File(BackupManager2.safeBoxDir + "BACKUP/SERVER/");
                        // Creates the folder tree on first use; it has no effect if the folders
                        // already exist.
                        dir.mkdirs();
                        String strName = BackupManager2.safeBoxDir + "BACKUP/SERVER/" + fileName;
                        FileOutputStream fos = new FileOutputStream(strName);
                        fos.write(bytesToDecrypt);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a listing of file names and their contents from the server
     * 
     * @param buffer
     *            Lines separated by newlines, each holding a colon-separated
     *            pair; lines without exactly two parts are skipped
     * @return The parsed list
     */
    private static List<StringPair> parseServerList(String buffer) {
        List<StringPair> paramsList = new ArrayList<StringPair>();

        // StringTokenizer merges repeated delimiters, so blank lines produce no token.
        StringTokenizer tokenizer = new StringTokenizer(buffer, "\n");
        while (tokenizer.hasMoreElements()) {
            String nameValuePair = tokenizer.nextToken();
            StringTokenizer tok2 = new StringTokenizer(nameValuePair, ":");

            StringPair param = null;
            // Only exact pairs are kept: for the input "a:b\nc\nd:e:f", "a:b" gives ("a","b"),
            // while "c" and "d:e:f" are dropped.
            if (tok2.countTokens() != 2) {
                param = null;
            } else {
                param = new StringPair(tok2.nextToken(), tok2.nextToken());
            }
            if (param != null) {
                paramsList.add(param);
            }
        }
        return paramsList;
    }
}
