/*
 * Loads SMS conversations a page at a time into the contact-from-SMS picker. In the background it
 * counts the conversations once, then queries the next 12 thread ids, newest first, from the
 * owner's load offset. Each thread whose address has not been seen yet is published to the UI
 * thread and appended to the list. All counters live in the owner activity, so each new task
 * continues where the last one stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.braverex.safebox.contact.ContactFromSMS;

import java.lang.ref.WeakReference;

public final class SmsConversationLoadTask extends AsyncTask<Void, ConversationItem, Void>
{
    Activity activity;
    int rowCount;
    Cursor cursor;
 
    private WeakReference<Activity> activityRef;
 
    final ContactFromSMS owner;
 
    public SmsConversationLoadTask(ContactFromSMS paramConversationActivity, Activity paramActivity, byte ignored)
    {
        this(paramConversationActivity, paramActivity);
    }
 
    private SmsConversationLoadTask(ContactFromSMS paramConversationActivity, Activity paramActivity)
    {
        this.owner = paramConversationActivity;
        this.rowCount = 0;
        this.cursor = null;
 
        // The activity is taken from the weak reference at once and kept in a field. onPostExecute
        // checks it for null and finishing before showing a dialog.
        this.activityRef = new WeakReference<>(paramActivity);
        this.activity = this.activityRef.get();
    }
 
    private Void loadConversations()
    {
        ContactFromSMS.setLoading(owner, true);
        ContactFromSMS.setResolver(owner, owner.getContentResolver());
 
        try
        {
            // The total is counted only while the stored count is 0. A query with no rows leaves
            // it at 0, so the next run tries again. Failures are swallowed.
            if (ContactFromSMS.getLastCount(owner) == 0)
            {
                Uri uri = Uri.parse("content://sms/conversations");
                Cursor localCursor = ContactFromSMS.getResolver(owner).query(uri, new String[] { "thread_id" }, null, null, null);
 
                if (localCursor != null)
                {
                    if (localCursor.moveToFirst()) {
                        ContactFromSMS.setLastCount(owner, localCursor.getCount());
                    }
 
                    localCursor.close();
                }
            }
        }
        catch (Exception localException) {
        }
 
        // A page is read only while rows remain past the offset. With no conversations, both stay
        // 0 and no page query runs.
        if (ContactFromSMS.getLastCount(owner) > ContactFromSMS.getLoadOffset(owner)) 
        {
            try 
            {
                // Paging rides on the sort string: offset 24 gives "date desc limit 12 offset 24",
                // which returns at most rows 25 to 36.
                cursor = ContactFromSMS.getResolver(owner).query(ContactFromSMS.getConversationsUri(owner), new String[] { "thread_id" }, null, null, "date desc limit 12 offset " + ContactFromSMS.getLoadOffset(owner));
 
    			if (cursor != null)
    			{
    				rowCount = cursor.getCount();
    				
    				if (rowCount > 0) 
    				{
                        while (cursor.moveToNext()) {
                            try {
                                // The row's thread_id is stored through setPageSize and read back
                                // to load that thread's summary.
                                ContactFromSMS.setPageSize(owner, cursor.getInt(0));
                                ContactFromSMS.setSelectedThread(owner, ContactFromSMS.loadThreadSummary(owner, owner.getApplicationContext(), ContactFromSMS.getPageSize(owner)));
    
                                // An address is recorded only after it is published, so another
                                // thread with the same address, on this page or a later one, is
                                // skipped. A failure on one row skips just that row.
                                if (ContactFromSMS.getSelectedThread(owner) != null && ! ContactFromSMS.getNumbers(owner).contains(ContactFromSMS.getSelectedThread(owner).address)) 
                                {
                                    publishProgress(new ConversationItem[] { ContactFromSMS.getSelectedThread(owner) });
                                    ContactFromSMS.getNumbers(owner).add(ContactFromSMS.getSelectedThread(owner).address);
                                }
                            } catch (Exception e) {
                            }
                        }
    				}
    						
    			cursor.close();
    			// The offset grows by the number of rows read: 24 plus a last page of 6 gives 30.
    			ContactFromSMS.setLoadOffset(owner, ContactFromSMS.getLoadOffset(owner) + rowCount);
    			rowCount = 0;
    			}
            }
            catch (Exception e) {
            }
        }
        return null;
    }
 
    @Override
    protected final Void doInBackground(Void[] params) {
        return loadConversations();
    }
 
    @Override
    protected final void onProgressUpdate(ConversationItem[] threads) 
    {
        ContactFromSMS.getThreads(owner).add(threads[0]);
        ContactFromSMS.getAdapter(owner).notifyDataSetChanged();
        super.onProgressUpdate(threads);
    }
 
	@Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
 
    @Override
    protected final void onPostExecute(Void result) 
    {
        ContactFromSMS.setLoading(owner, false);
        
        // the last page has been loaded and there are no more threads
        if (ContactFromSMS.getLoadOffset(owner) >= ContactFromSMS.getLastCount(owner)) 
        {
        	// With 30 conversations, an offset of 30 removes the listener. With none, 0 >= 0
        	// removes it after the first run.
        	ContactFromSMS.getListView(owner).setOnScrollListener(null);
        }
        
        // The warning appears only if the adapter is still empty and the activity is alive. Its
        // button finishes the picker.
        if (ContactFromSMS.getAdapter(owner).isEmpty() && activity != null && ! activity.isFinishing()) 
        {
        	Dialog dialogWarnNoSMSMessages = new Dialog(ContactFromSMS.getContext(owner));
    		AppUtils.showNoCancelDialog(ContactFromSMS.getContext(owner), dialogWarnNoSMSMessages, owner.getString(StringIds.message_no_sms), new DismissAndFinishClickListener(this, dialogWarnNoSMSMessages));
        }
 
        super.onPostExecute(result);
    }
}
