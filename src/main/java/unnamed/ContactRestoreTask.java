/*
 * Restores a list of ContactItem entries in the background while a non-cancelable progress dialog
 * shows the count and percentage. For each item it looks up a device contact with the same display
 * name and its raw contact. If removing the number from ContactDatabase deletes rows, it writes
 * the number into the Android contacts provider, either on that raw contact or as a new contact.
 * When the task finishes it shows a toast, sends two handler messages and starts a
 * DatabaseCopyTask.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public final class ContactRestoreTask extends AsyncTask<Void, Integer, Void> {

    ArrayList<ContactItem> contacts;

    TextView percentText, numberText, totalText, titleText;

    ProgressBar progressBar;

    /**
     * total is fixed at the list size for the progress bar. restoredCount is read both in the
     * background loop and in the UI callbacks.
     */
    private int total, restoredCount;
    private Resources resources;
    private String loadingText;
    private Dialog dialog;
    private Context context;
    private Handler handler;

    public ContactRestoreTask(Context context, ArrayList<ContactItem> contacts, Handler handler) {
        resources = context.getResources();
        loadingText = resources.getString(StringIds.box_loading);
        this.context = context;
        this.handler = handler;
        restoredCount = 0;
        this.contacts = contacts;
        View progressView = View.inflate(context, LayoutIds5.dialog_progress_horizen, null);
        percentText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_percent);
        numberText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_percent_number);
        progressBar = (ProgressBar) progressView.findViewById(ResourceIds5.progress_horizen_progressbar);

        totalText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_percent_total);
        totalText.setText("/" + Integer.toString(contacts.size()));
        titleText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_title);
        titleText.setText(loadingText);
        int width = context.getResources().getDisplayMetrics().widthPixels;

        total = contacts.size();
        progressBar.setMax(total);
        dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(progressView);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog takes 13/14 of the screen width; on a 1080 px screen that is 14040 / 14,
        // which is 1002 px after integer division.
        dialog.getWindow().setLayout(width * 13 / 14, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
    }

    private Void restoreContacts() {
        if (!isCancelled()) {
            ArrayList<ContactItem> sendList = contacts;
            int max = sendList.size();

            for (int i = 0; i < max; i++) {

                try {
                    ContactItem resultItem = sendList.get(i);
                    String name, number;
                    name = resultItem.name;
                    number = resultItem.number;
                    long rawContactID = 0;
                    // Takes the first contact _ID greater than 0 whose display name equals the
                    // item's name exactly; contactID stays 0 when none is found.
                    Cursor personData = context.getContentResolver().query(Contacts.CONTENT_URI, new String[]{
                                    Contacts._ID}, Contacts.DISPLAY_NAME + " =?",
                            (new String[]{
                                    name}), null);
                    long contactID = 0;
                    if (personData != null)
                        while (personData.moveToNext()) {
                            contactID = personData.getLong(0);
                            if (contactID > 0)
                                break;
                            contactID = 0;
                        }
                    if (personData != null)
                        personData.close();
                    // Contacts._ID and the raw contacts id share the column name "_id", so this
                    // reads the id of a raw contact that belongs to the found contact. With
                    // contactID 0, rawContactID normally stays 0 and the new-contact branch is
                    // taken.
                    Cursor rawContact = context
                            .getContentResolver().query(RawContacts.CONTENT_URI,
                                    new String[]{
                                            Contacts._ID
                                    },
                                    RawContacts.CONTACT_ID
                                            + " =?",
                                    (new String[]{
                                            String.valueOf(contactID)
                                    }),
                                    null);

                    if (rawContact != null && rawContact.moveToFirst()) {
                        rawContactID = rawContact.getLong(0);
                    }
                    if (rawContact != null)
                        rawContact.close();
                    // The number is written to the provider only when the first deleteByPhone call
                    // reports deleted rows. A second call follows, and its result is not used.
                    if (ContactDatabase
                            .deleteByPhone(context, number) > 0) {
                        ContactDatabase.deleteByPhone(context, number);
                        if (rawContactID > 0) {
                            // add the number as a mobile phone entry of the existing raw contact
                            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                    .withValue("raw_contact_id", rawContactID)
                                    .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                                    .withValue("data1", number)
                                    .withValue("data2", 2).build());
                            // A failed batch falls back to creating a new contact with the number.
                            try {
                                context.getContentResolver().applyBatch("com.android.contacts", ops);
                            } catch (Exception e) {
                                AndroidContactHelper.addAndroidNumberAndName(
                                        context, name, number);
                            }
                        } else {
                            AndroidContactHelper.addAndroidNumberAndName(
                                    context, name, number);
                        }
                    }
                    // Counts every item that got this far without an exception, whether or not
                    // anything was written. An exception skips both the count and the progress
                    // update for that item.
                    restoredCount++;
                    publishProgress(restoredCount);
                } catch (Exception e) {
                }

            }

        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown once on the UI thread before the background work starts.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return restoreContacts();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Toast.makeText(
                context,
                restoredCount + " "
                        + context.getResources().getString(StringIds.contact_restored),
                Toast.LENGTH_SHORT).show();
        // The first message carries arg1 1993 and the second keeps the default arg1 of 0, so the
        // handler can tell them apart.
        Message msg = handler.obtainMessage();
        msg.arg1 = 1993;
        handler.sendMessage(msg);

        handler.sendMessage(handler.obtainMessage());
        new DatabaseCopyTask(context)
                .execute(null, null, null);

        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The percentage uses integer division, so 3 of 8 shows 37%. With an empty list
        // publishProgress is never called, so a total of zero never reaches this division.
        int progress = values[0];
        progressBar.setProgress(progress);
        percentText.setText((restoredCount * 100 / total) + "%");
        numberText.setText(Integer.toString(restoredCount));
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onCancelled();
    }
}
