/*
 * Downloads the first URL passed to execute into the app files path as bms.apk, holding a partial
 * wake lock from onPreExecute to onPostExecute. doInBackground returns null on success or an error
 * text otherwise. onPostExecute branches on that value: null shows a dialog whose positive button,
 * ApkInstallListener, starts installation, and any text is shown as a long toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.widget.Toast;

import com.braverex.ui.activity.BMSActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadApkTask extends AsyncTask<String, Integer, String> {
    final BMSActivity activity;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Tagged with the class name; a partial lock keeps the CPU running while the screen is off
        // for the whole download.
        this.wakeLock = ((PowerManager) this.activity.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        this.wakeLock.acquire();
    }

    @Override
    protected final String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            // The file is opened only after a 200 reply, so an error response never overwrites an
            // earlier download.
            output = new FileOutputStream(this.activity.getFilesDir() + "bms.apk");

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            // Each pass reads up to 4096 bytes, and total counts the bytes received so far.
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    // A cancel returns null after closing the input, and the finally block still
                    // closes both streams and disconnects.
                    input.close();
                    return null;
                }
                // With a known length, progress is total*100/fileLength in long arithmetic: 2048
                // of 8192 bytes gives 25, while a reported length of -1 or 0 skips publishing.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL, becomes its toString text, which
            // onPostExecute shows as a toast.
            return e.toString();
        } finally {
            // Output is closed before input, and close failures are swallowed; the connection is
            // disconnected whenever it was opened.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(String result) {
        // Released before branching, so the lock ends whichever result came back.
        this.wakeLock.release();

        if (result == null) {
            try {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(activity.getString(2131231424));
                // The message is two strings with WidgetHelper.cachedImei placed between them.
                alert.setMessage(activity.getString(2131231167)
                        + WidgetHelper.cachedImei
                        + activity.getString(2131231168));
                DialogInterface.OnClickListener dialogClickListener = new ApkInstallListener(this);
                alert.setPositiveButton(activity.getString(2131231494),
                        dialogClickListener);
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
        }
    }

    public DownloadApkTask(BMSActivity activity) {
        this.activity = activity;
    }
}
