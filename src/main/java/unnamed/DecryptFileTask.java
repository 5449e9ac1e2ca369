/*
 * Decrypts one vault file into a temporary copy under a hidden folder on external storage, then
 * passes that copy to FileUtils2.openFile. The constructor builds the progress dialog and prepares
 * the output file. onPreExecute shows the dialog, and doInBackground streams the source through a
 * Crypto cipher stream keyed by the activity's secret. onProgressUpdate moves the bar by the
 * number of bytes read so far. If the first key fails with a checked exception, the whole copy is
 * repeated with the key kept in preferences. The dialog is closed in onPostExecute on completion,
 * or in onCancelled after cancellation.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.file.BkavPrivateFileActivity;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DecryptFileTask
        extends AsyncTask<Void, Integer, Void>
        implements DialogInterface.OnCancelListener {
    /**
     * Encrypted vault file taken from the item's path; its length sets the progress bar maximum.
     */
    File sourceFile;
    File outputFile;
    private Dialog progressDialog;
    TextView percentText;
    TextView percentNumberText;
    ProgressBar progressBar;
    TextView totalText;
    final BkavPrivateFileActivity activity;

    public DecryptFileTask(
        BkavPrivateFileActivity activity,
        Context context,
        FileItem item
    ) {
        super();
        this.activity=activity;

        View view = View.inflate(context, LayoutIds5.file_dialog_horizental_progress,
            null);
        this.percentText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent));
        this.percentNumberText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent_number));
        this.progressBar = ((ProgressBar)view.findViewById(ResourceIds5.progress_horizen_progressbar));
        this.totalText = ((TextView)view.findViewById(ResourceIds5.progress_horizen_percent_total));

        (this.totalText).setVisibility(View.GONE);
        // Only the bar is visible for this task: the three text views stay hidden, and
        // onProgressUpdate updates the bar alone.
        this.percentText.setVisibility(View.GONE);
        this.percentNumberText.setVisibility(View.GONE);
        this.sourceFile = new File(item.path);

        String fileName=sourceFile.getName();
        // replace removes every ".bk" anywhere in the name, not only a trailing one; for example
        // "notes.txt.bk" becomes "notes.txt" in the temp folder.
        if(fileName.contains(".bk"))
            fileName=fileName.replace(".bk","");

        this.outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + ".bsbtempfile" + "/" + fileName);
        // Any earlier copy with the same name is removed and an empty file is created, so the
        // target exists even if decryption writes nothing; deleteOnExit asks for its removal when
        // the VM exits.
        this.outputFile.delete();
        try {
            this.outputFile.getParentFile().mkdirs();
            this.outputFile.createNewFile();
            this.outputFile.deleteOnExit();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The maximum is the encrypted file's byte length, cast to int, because decrypt publishes
        // cumulative byte counts as progress.
        this.progressBar.setMax((int)this.sourceFile.length());
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        this.progressDialog = new Dialog(context);
        this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(view);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setGravity(16);
        // The dialog is 13/14 of the screen width: a 1080-pixel display gives 1080*13/14 = 1002
        // pixels.
        this.progressDialog.getWindow().setLayout(width * 13 / 14, -2);
        this.progressDialog.setCancelable(false);
    }

    protected final void onPreExecute() {
        if((this.progressDialog != null) && (!this.progressDialog.isShowing()))
            this.progressDialog.show();

        super.onPreExecute();
    }

    /**
     * After cancellation onCancelled runs instead of onPostExecute, so the dialog has to be closed
     * here or it would stay on screen.
     */
    protected final void onCancelled() {
        if((this.progressDialog != null) && (this.progressDialog.isShowing()))
                this.progressDialog.dismiss();
        super.onCancelled();
    }

    public final void onCancel(DialogInterface dialog) {
        // cancel(true) sets the flag and interrupts the thread, but decrypt checks isCancelled
        // only once at its start, so a copy already running continues.
        cancel(true);
    }

    protected final Void doInBackground(Void[] args) {
        return decrypt();
    }

    private Void decrypt()
    {
        // Nothing is decrypted when the task was cancelled before starting or the activity's
        // secret is empty, yet onPostExecute still opens outputFile.
        if ((!isCancelled()) && (!activity.secret.equals(""))) {
            try {
                try {
                    Crypto crypto = new Crypto(new CryptoKeyChain(activity.context, activity.secret),
                        new SystemNativeCryptoLibrary());
                    if (crypto.isAvailable()) {
                        // RestoreFilesTask uses the same Entity name, and decryption only succeeds
                        // when the entity matches the one used for encryption.
                        Entity entity = new Entity("");
                        OutputStream fileOut = new BufferedOutputStream(
                            new FileOutputStream(outputFile));
                        // out wraps the already buffered fileOut; closing out flushes it and
                        // closes fileOut and the file stream beneath.
                        OutputStream out = new BufferedOutputStream(fileOut);
                        InputStream sourceInputStream = crypto.getCipherInputStream(
                            new FileInputStream(sourceFile), entity);
                        byte[] buffer = new byte[8192];
                        long offset = 0L;
                        int bytesRead;

                        // Reads 8192-byte chunks until read returns a non-positive count; every
                        // pass, including the last, publishes the running total to the bar.
                        do {
                            bytesRead = sourceInputStream.read(buffer);
                            offset = offset + bytesRead;
                            if(bytesRead > 0) {
                                out.write(buffer, 0, bytesRead);

                            }
                            publishProgress(new Integer[]{(int) offset});
                        } while(bytesRead > 0);

                        out.close();
                        sourceInputStream.close();
                        fileOut.close();
                        sourceInputStream.close();
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException is only logged and no retry follows; only checked
                    // exceptions lead to the second key.
                    e.printStackTrace();
                } catch (Exception e) {
                    // Retry with the key stored in the preferences
                    try {
                        // The retry key is read from prefManager under PrefKeys.secretKey;
                        // reopening outputFile truncates whatever the first attempt had written.
                        Crypto crypto = new Crypto(new CryptoKeyChain(activity.context,
                            activity.prefManager.getString(PrefKeys.secretKey, "")),
                            new SystemNativeCryptoLibrary());
                        if (crypto.isAvailable()) {
                            Entity entity = new Entity("");
                            OutputStream fileOut = new BufferedOutputStream(
                                new FileOutputStream(outputFile));
                            OutputStream out = new BufferedOutputStream(fileOut);
                            InputStream sourceInputStream = crypto.getCipherInputStream(
                                new FileInputStream(sourceFile), entity);
                            byte[] buffer = new byte[8192];
                            long offset = 0L;
                            int bytesRead;
                            do {
                                bytesRead = sourceInputStream.read(buffer);
                                offset = offset + bytesRead;
                                if (bytesRead > 0) {
                                    out.write(buffer, 0, bytesRead);
                                }
                                publishProgress(new Integer[]{(int) offset});
                            } while (bytesRead > 0);
                            out.close();
                            sourceInputStream.close();
                            fileOut.close();
                            sourceInputStream.close();
                        }
                    } catch (RuntimeException e1) {
                    }
                    catch (Exception e1) {
                    }
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return null;
    }

    protected final void onProgressUpdate(Integer[] values) {
        this.progressBar.setProgress(values[0].intValue());
        super.onProgressUpdate(values);
    }

    protected final void onPostExecute(Void result) {
        if((this.progressDialog != null) && (this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
        // The file is opened whether or not decryption succeeded; after a skip or failure it is
        // the empty file from the constructor or a partial copy.
        FileUtils2.openFile(activity, this.outputFile);
        super.onPostExecute(result);
    }
}
