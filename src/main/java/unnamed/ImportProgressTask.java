/*
 * Background task that moves the chosen SMS conversations into the app's own store while a
 * progress dialog counts threads. The constructor builds a dialog that cannot be cancelled and
 * raises the delete-from-app flag, and onPreExecute shows the dialog and sets bulkFlag.
 * doInBackground copies each thread's messages, first creating a conversation record when the app
 * has none for that address, and deletes the system thread once something was copied.
 * onPostExecute reports the counts and clears both flags. It then either finishes the activity or,
 * if some imported number is not a contact, offers to add them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.message.BkavThreadImportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImportProgressTask
extends AsyncTask<ArrayList<ConversationItem>, Integer, Void> {
    /**
     * Counts only conversations newly created in the app store; threads merged into an existing
     * one are not counted.
     */
    int threadCount;
    /**
     * Sum of the copyThreadMessages results over all threads.
     */
    int importedMessageCount;
    private Dialog progressDialog;
    private Context context;
    TextView totalText;
    /**
     * Number of selected threads. It is the progress bar maximum and the divisor for the
     * percentage.
     */
    private int totalCount;
    TextView percentText;
    TextView countText;
    ProgressBar progressBar;
    TextView titleText;
    private String loadingText;
    private Resources resources;
    final BkavThreadImportActivity activity;
    private ArrayList<ConversationItem> selectedThreads;

    @Override
    protected final void onPostExecute(Void void_) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Joins the new-conversation count and the copied-message count with localized words;
        // duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.context, String.valueOf(this.threadCount) + " " + this.context.getResources().getString(StringIds.message_conversation) + ", " + this.importedMessageCount + " " + this.activity.getString(StringIds.message_message) + " " + this.context.getResources().getString(StringIds.imported), 1).show();
        // Lowers the flag the constructor raised, so it only stays on for the span of the import.
        AppUtils.setDeleteSmsFromApp(this.context, false);
        new DatabaseCopyTask(this.context).execute(null, null, null);
        ContactDatabase.getInstance(this.context);
        // Offer to add contacts when any imported number is not yet a contact
        boolean bl = true;
        // Requires that ImportClickListener3 stored numberList on resultIntent before starting
        // this task.
        ArrayList<String> arrayList2 = this.activity.resultIntent.getStringArrayListExtra("numberList");
        Iterator<String> iterator = arrayList2.iterator();
        while (iterator.hasNext()) {
            String string2 = iterator.next();
            String string3 = CommonUtils.normalizePhoneNumber(AppUtils.normalizePhone(string2));
            if (ContactDatabase.getContactByNumber(this.context, string3) != null) {
                bl = true;
                continue;
            }
            // The first unknown number ends the scan. bl stays true only if every number matched,
            // which includes an empty list.
            bl = false;
            break;
        }
        if (!bl) {
            View  dialogView = View.inflate(this.context, LayoutIds5.dialog_info, null);
            TextView dialogTitle = (TextView)dialogView.findViewById(ResourceIds5.dialog_info_title);
            TextView dialogMessage = (TextView)dialogView.findViewById(ResourceIds5.dialog_info_message);
            Button btnConfirm = (Button)dialogView.findViewById(ResourceIds5.dialog_info_btnok);
            Button btnCancel = (Button)dialogView.findViewById(ResourceIds5.dialog_info_btn_cancle);
            dialogTitle.setText(this.activity.getString(StringIds.message_dialog_add_contact_title));
            dialogMessage.setText(this.activity.getString(StringIds.message_dialog_add_contact));

            Dialog dialog = new Dialog(this.context);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(dialogView);
            dialog.show();

            // Both buttons close the dialog and finish the activity; confirm also starts adding
            // the contacts.
            btnConfirm.setOnClickListener(new ConfirmAddClickListener(this, arrayList2, dialog));

            btnCancel.setOnClickListener(new CancelDialogClickListener2(this, dialog));

        } else {
            // Every number is already a contact, so the screen closes at once.
            this.activity.finish();
        }
        // Cleared on both branches, pairing with onPreExecute, which set it.
        BkavThreadImportActivity.bulkFlag = false;
        super.onPostExecute(void_);
    }
    @Override
    protected final Void doInBackground(ArrayList<ConversationItem>... threadLists) {
        int n;
        int processed = 0;
        ArrayList<ConversationItem>[] threadData = threadLists;
        // A task cancelled before it starts copies nothing.
        if (isCancelled()) {
            return null;
        }

        // Only the first list argument is used, and it replaces the list given to the constructor.
        this.selectedThreads = threadData[0];

        Iterator<ConversationItem> iterator = this.selectedThreads.iterator();
        while (iterator.hasNext()) {
            ConversationItem conversation = iterator.next();
            String address = conversation.address;
            // appThreadId is the system provider's thread for this address; internalThreadIdAlt is
            // the app store's thread, and is positive when one exists.
            int appThreadId = SmsHelper.getThreadIdForAddress(this.context, address);
            BkavThreadImportActivity.getDbHelper(this.activity);
            int internalThreadIdAlt = SmsDao.getThreadIdByAddress(address);

            // An existing app thread receives the messages directly, and threadCount is not
            // raised.
            if (internalThreadIdAlt > 0) {
                int copied = SmsHelper.copyThreadMessages(this.context, appThreadId, internalThreadIdAlt);
                this.importedMessageCount += copied;

                if (copied > 0) {
                    // The system thread is deleted only when at least one message was copied, so a
                    // copy of zero messages leaves the originals.
                    SmsHelper.deleteThread(this.context, appThreadId);
                }
            } else {
                n = 0;
                // Otherwise a new app conversation is made from the system thread's msg_count and
                // the item's display name. Its returned id becomes the copy target.
                Cursor cursor = SmsHelper.getConversationCursor(this.context, appThreadId);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        BkavThreadImportActivity.getDbHelper(this.activity);
                        int countInfo = cursor.getInt(cursor.getColumnIndex("msg_count"));

                        Context context = this.context;

                        String snippet = conversation.displayName;
                        n = (int) SmsDao.insertConversation(context, snippet, countInfo);

                        int copied = SmsHelper.copyThreadMessages(this.context, appThreadId, n);
                        this.importedMessageCount += copied;
                        if (copied > 0) {
                            SmsHelper.deleteThread(this.context, appThreadId);
                        }
                        ++this.threadCount;
                    }
                    // Closed whether or not a first row existed. A thread whose cursor is null or
                    // empty is still counted as processed.
                    cursor.close();
                }
            }

            // The processed-thread count drives both the bar and the percentage.
            this.publishProgress(++processed);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Integer ... threadCount) {
        this.progressBar.setProgress(threadCount[0].intValue());
        // Multiplies before the integer division: 2 of 3 threads gives 200 / 3 = 66%.
        this.percentText.setText(String.valueOf(threadCount[0].intValue() * 100 / this.totalCount) + "%");
        // Shows the number done next to the "/total" text set in the constructor.
        this.countText.setText(Integer.toString(threadCount[0].intValue()));
        super.onProgressUpdate(threadCount);
    }

    public ImportProgressTask(BkavThreadImportActivity activity, Context context, ArrayList<ConversationItem> threads) {
        this.activity = activity;
        this.selectedThreads = threads;
        this.resources = context.getResources();
        this.loadingText = this.resources.getString(StringIds.box_loading);
        this.context = context;
        this.importedMessageCount = 0;
        this.threadCount = 0;
        // Raised before execute runs, and lowered in onPostExecute.
        AppUtils.setDeleteSmsFromApp(context, true);
        View progressView = View.inflate(context, LayoutIds5.dialog_progress_horizen, null);
        this.percentText = (TextView)progressView.findViewById(ResourceIds5.progress_horizen_percent);
        this.countText = (TextView)progressView.findViewById(ResourceIds5.progress_horizen_percent_number);
        this.progressBar = (ProgressBar)progressView.findViewById(ResourceIds5.progress_horizen_progressbar);
        this.totalText = (TextView)progressView.findViewById(ResourceIds5.progress_horizen_percent_total);
        // The total is fixed at construction; five threads show "/5".
        this.totalText.setText("/" + Integer.toString(threads.size()));
        this.titleText = (TextView)progressView.findViewById(ResourceIds5.progress_horizen_title);
        this.titleText.setText(this.loadingText);
        // Screen width in pixels, used below to size the dialog.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        this.totalCount = threads.size();
        this.progressBar.setMax(this.totalCount);
        this.progressDialog = new Dialog(context);
        this.progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.progressDialog.setContentView(progressView);
        // Back presses and outside touches cannot close the dialog while the copy runs.
        this.progressDialog.setCancelable(false);

        // Gravity 16 is Gravity.CENTER_VERTICAL.
        this.progressDialog.getWindow().setGravity(16);
        // The width is 13/14 of the screen: 1080 px gives 14040 / 14 = 1002 px. The height of -2
        // is WRAP_CONTENT.
        this.progressDialog.getWindow().setLayout(width * 13 / 14, -2);
        this.progressDialog.setCancelable(false);
    }
    @Override
    protected final void onPreExecute() {
        // Stays true until onPostExecute clears it.
        BkavThreadImportActivity.bulkFlag = true;
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        // Cancelling only closes the dialog; the flags and the activity are left as they are.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        super.onCancelled();
    }
}
