/*
 * Creates a LoadMessagesTask for five messages of the activity's thread, stores it on the
 * activity, then executes the stored task; the thread id is passed as the offset argument.
 */
package unnamed;

import android.widget.GridView;

import com.braverex.safebox.message.BkavMessageActivity;

public final class MessageListLoader implements GridTaskCallback<GridView> {
	final BkavMessageActivity activity;

	public MessageListLoader(BkavMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void loadMessageList() {
		BkavMessageActivity.setLoadTask(activity, new LoadMessagesTask(activity,
				BkavMessageActivity.getContext(activity), 5,
				BkavMessageActivity.getThreadId(activity)));
		BkavMessageActivity.getLoadTask(activity).execute(new Long[]{null, null, null});
	}
}
