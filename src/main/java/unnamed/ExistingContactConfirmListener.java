package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Confirm deletes the captured numbers, while a null or empty list does nothing. Cancel does
 * nothing.
 */
final class ExistingContactConfirmListener implements ConfirmListener
{
	final ContactTaskManager manager;
	final ArrayList contacts;
	final Context context;

	ExistingContactConfirmListener(ContactTaskManager taskManager, ArrayList list, Context context)
	{
		manager = taskManager;
		contacts = list;
		this.context = context;
	}

	@Override
	public final void onConfirm()
	{
		if ((contacts != null) && (contacts.size() > 0))
		{
			manager.newContactDeleteTask(context, contacts).execute(null, null, null);
		}
	}
	@Override
	public final void onCancel()
	{
	}
}
