package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * A process-wide singleton that creates contact, import and restore tasks and keeps the last task
 * of each kind.
 */
public final class ContactTaskManager
{
	private ContactDeleteTask contactDeleteTask;
	private static SmsDao smsStore;
	public static boolean importing;
	private static ContactDatabase contactStore;
	private PrivateContactDeleteTask privateDeleteTask;
	private ContactRestoreTask activityDeleteTask;
	private static ContactTaskManager instance;
	private CallLogSmsImportTask importTask;

	/**
	 * Not synchronized. Only the first caller's context opens the two databases.
	 */
	public static ContactTaskManager getInstance(Context context)
	{
		if (contactStore == null)
		{
			contactStore = ContactDatabase.getInstance(context);
		}
		if (smsStore == null)
		{
			smsStore = SmsDao.getInstance(context);
		}
		if (instance == null) instance = new ContactTaskManager();
		return instance;
	}
	public final ContactDeleteTask newContactDeleteTask(Context context,
			ArrayList<String> contactNumbers)
	{
		contactDeleteTask = new ContactDeleteTask(context, contactNumbers);
		return contactDeleteTask;
	}
	public final PrivateContactDeleteTask newPrivateDeleteTask(Activity activity,
			ArrayList<ContactItem> list, Handler handler)
	{
		privateDeleteTask = new PrivateContactDeleteTask(activity, list, handler);
		return privateDeleteTask;
	}
	public final ContactRestoreTask newActivityDeleteTask(Activity activity,
			ArrayList<ContactItem> list, Handler handler)
	{
		activityDeleteTask = new ContactRestoreTask(activity, list, handler);
		return activityDeleteTask;
	}
	public final CallLogSmsImportTask newImportTask(Context context, ArrayList<String> numbers)
	{
		importTask = new CallLogSmsImportTask(this, context, numbers);
		return importTask;
	}
	/**
	 * The callers' names for the four factories above: the import of the numbers' calls and
	 * messages, the removal of their phone-book copies, and the restore or delete of private
	 * contacts.
	 */
	public final CallLogSmsImportTask createTask(Context context, ArrayList<String> numbers)
	{
		return newImportTask(context, numbers);
	}
	public final CallLogSmsImportTask createRestoreTask(Context context, ArrayList<String> numbers)
	{
		return newImportTask(context, numbers);
	}
	public final CallLogSmsImportTask createConfirmedListTask(Context context, ArrayList<String> numbers)
	{
		return newImportTask(context, numbers);
	}
	public final ContactDeleteTask createDeleteSelectedTask(Context context, ArrayList<String> contactNumbers)
	{
		return newContactDeleteTask(context, contactNumbers);
	}
	public final ContactRestoreTask createRestoreTask(Activity activity,
			ArrayList<ContactItem> list, Handler handler)
	{
		return newActivityDeleteTask(activity, list, handler);
	}
	public final ContactRestoreTask restoreContacts(Activity activity,
			ArrayList<ContactItem> list, Handler handler)
	{
		return newActivityDeleteTask(activity, list, handler);
	}
	public final PrivateContactDeleteTask createDeleteTask(Activity activity,
			ArrayList<ContactItem> list, Handler handler)
	{
		return newPrivateDeleteTask(activity, list, handler);
	}
	public final PrivateContactDeleteTask deleteContacts(Activity activity,
			ArrayList<ContactItem> list, Handler handler)
	{
		return newPrivateDeleteTask(activity, list, handler);
	}
	/**
	 * Starts deletion when at least one number has a contact. The whole list is passed on,
	 * including numbers without one.
	 */
	public final void startContactDeletion(Context context, ArrayList<String> contactNumbers)
	{
		boolean isContactExport = false;
		for (int i = 0; i < contactNumbers.size(); i++)
		{
			if (AddressResolver.hasContact(context, contactNumbers.get(i)))
			{
				isContactExport = true;
				break;
			}
		}
		if (isContactExport && (contactNumbers.size() > 0))
		{
			newContactDeleteTask(context, contactNumbers).execute(null, null, null);
		}
	}

	/**
	 * Deletion runs only from the dialog's confirm. If no number matches an existing contact,
	 * nothing happens.
	 */
	public final void confirmExistingContacts(Context context, ArrayList<String> contactNumbers)
	{
		boolean hasExisting = false;
		for (int i = 0; i < contactNumbers.size(); i++)
		{
			if (AddressResolver.hasContact(
					context,
					contactNumbers.get(i)))
			{
				hasExisting = true;
				break;
			}
		}
		if (hasExisting)
		{
			WidgetHelper.showDialogWithTitleCallback(context,
					context.getString(StringIds.contact_dialog_contact_added_exist_descript),
					context.getString(StringIds.box_ok),
					new ExistingContactConfirmListener(this, contactNumbers, context));
		}
	}
}
