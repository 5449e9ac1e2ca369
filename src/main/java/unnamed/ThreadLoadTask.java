/*
 * Background loader that fills the import list with one entry per SMS conversation, newest first.
 * loadThreads first collects distinct thread ids, then reads the newest message of each thread.
 * From it, it builds a ConversationItem with a shortened preview and a resolved contact name, and
 * publishes the item. onProgressUpdate appends each item to the activity's list on the UI thread.
 * Cancellation or the activity's stopped flag ends either loop early. onPostExecute removes the
 * scroll listener once the offset reaches the total, and shows a closing dialog when the list is
 * empty.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.braverex.safebox.message.BkavThreadImportActivity;

import java.util.ArrayList;

public final class ThreadLoadTask
extends AsyncTask<Void, ConversationItem, Void> {
    final BkavThreadImportActivity activity;
    /**
     * Holds the cursor of the current per-thread query; each one is closed before the next query.
     */
    Cursor cursor = null;

    private ThreadLoadTask(BkavThreadImportActivity bkavThreadImportActivity) {
        this.activity = bkavThreadImportActivity;
    }

    /**
     * The byte parameter is unused; it only selects this public constructor.
     */
    public ThreadLoadTask(BkavThreadImportActivity bkavThreadImportActivity, byte b) {
        this(bkavThreadImportActivity);
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        return this.loadThreads();
    }

    @Override
    protected final void onPostExecute(Void void_) {
        // Clears the flag raised at the start of loadThreads.
        BkavThreadImportActivity.setAllLoaded(this.activity, false);
        // The offset grows by one per published item. Once it reaches the total, the scroll
        // listener is removed.
        if (BkavThreadImportActivity.getPageOffset(this.activity) >= BkavThreadImportActivity.getTotalCount(this.activity)) {
            BkavThreadImportActivity.getListView(this.activity).setOnScrollListener(null);
        }
        // With no items, the dialog's button closes the screen through DismissClickListener3.
        if (BkavThreadImportActivity.getAdapter(this.activity).isEmpty()) {
            BkavThreadImportActivity bkavThreadImportActivity = this.activity;
            Dialog dialog = new Dialog(BkavThreadImportActivity.getContext(bkavThreadImportActivity));

            AppUtils.showNoCancelDialog(BkavThreadImportActivity.getContext(this.activity), dialog, this.activity.getString(StringIds.message_no_sms), new DismissClickListener3(this, dialog));
        }
        super.onPostExecute(void_);
    }
    private Void loadThreads() {
        BkavThreadImportActivity.setAllLoaded(this.activity, true);
        BkavThreadImportActivity.resetPageOffset(this.activity);
        BkavThreadImportActivity.setResolver(this.activity, this.activity.getContentResolver());
        ArrayList<Integer> uniqueThreadIds = new ArrayList<Integer>();
        try {
            // Ids are collected only while the total count is zero. Otherwise the id list stays
            // empty, and the second loop adds nothing.
            if (BkavThreadImportActivity.getTotalCount(this.activity) == 0) {
                Cursor threadCursor;
                Uri uri = Uri.parse("content://sms/conversations");
                // Only thread_id is requested, sorted newest first, which sets the order of the
                // rows.
                Cursor cursor = threadCursor = BkavThreadImportActivity.getResolver(this.activity).query(uri, new String[]{"thread_id"}, null, null, "date desc");
                if (cursor != null) {
                    while (threadCursor.moveToNext()) {
                        // Checked on each row so that leaving the screen stops the scan; the
                        // cursor is closed before returning.
                        if (this.isCancelled() || this.activity.stopped) {
                            threadCursor.close();
                            return null;
                        }
                        // Repeated ids are skipped, which keeps the order in which ids were first
                        // seen.
                        if (uniqueThreadIds.contains(threadCursor.getInt(0))) continue;
                        uniqueThreadIds.add(threadCursor.getInt(0));
                    }
                    threadCursor.close();
                }
            }
        }
        catch (Exception exception) {
            // A failure here is printed, and loading goes on with the ids collected so far.
            exception.printStackTrace();
        }
        try {
            int threadPosition = 0;
            while (threadPosition < uniqueThreadIds.size()) {
                if (this.isCancelled() || this.activity.stopped) break;
                // "limit 1" appended to the sort order returns only the thread's newest message.
                this.cursor = BkavThreadImportActivity.getResolver(this.activity).query(BkavThreadImportActivity.getSmsUri(this.activity), null, "thread_id = ?", new String[]{String.valueOf(uniqueThreadIds.get(threadPosition))}, "date desc limit 1 ");
                if (this.cursor != null) {
                    if (this.cursor.moveToNext()) {
                        int threadId2 = this.cursor.getInt(this.cursor.getColumnIndex("thread_id"));
                        int msgCount2 = this.cursor.getInt(1);
                        String address2 = this.cursor.getString(this.cursor.getColumnIndex("address"));
                        String snippet2 = this.cursor.getString(this.cursor.getColumnIndex("body"));
                        if (snippet2 != null) {
                            // Line breaks become spaces so the preview fits on one line.
                            snippet2 = snippet2.replace("\n", " ");
                            snippet2 = snippet2.replace("\r", " ");
                        }
                        // Shorten long message previews
                        if (snippet2 != null && snippet2.length() > 45) {
                            // A 60-character body becomes its first 42 characters plus "...", 45
                            // in all. Bodies of 45 characters or fewer stay whole.
                            snippet2 = snippet2.substring(0, 42) + "...";
                        }
                        String displayName2;
                        try {
                            BkavThreadImportActivity bkavThreadImportActivity = this.activity;

                            displayName2 = AddressResolver.getContactName(BkavThreadImportActivity.getContext(bkavThreadImportActivity), address2);
                        }
                        catch (Exception exception) {
                            // If the name lookup throws, the raw address is shown instead.
                            displayName2 = address2;
                        }
                        ConversationItem conversationItem = new ConversationItem(threadId2, msgCount2, snippet2, address2, displayName2);
                        // An address already recorded is skipped, so two threads with the same
                        // address give a single row.
                        if (!BkavThreadImportActivity.getSelectedNumbers(this.activity).contains(conversationItem.address)) {
                            BkavThreadImportActivity.getSelectedNumbers(this.activity).add(conversationItem.address);
                            this.publishProgress(conversationItem);
                            // The offset advances only for published items, which is what
                            // onPostExecute compares with the total.
                            BkavThreadImportActivity.nextPageOffset(this.activity);
                        }
                    }
                    this.cursor.close();
                }
                ++threadPosition;
            }
        }
        catch (Exception exception) {
            // An error ends the loop, and the items already published stay in the list.
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(ConversationItem... conversationItemArray) {
        // Each item is appended and the adapter refreshed right away, so rows appear one at a time
        // while loading continues.
        BkavThreadImportActivity.getSmsItems(this.activity).add(conversationItemArray[0]);
        BkavThreadImportActivity.getAdapter(this.activity).notifyDataSetChanged();
        super.onProgressUpdate(conversationItemArray);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
