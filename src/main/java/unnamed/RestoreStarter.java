/*
 * Starts the restore on OK: disables the action button, queues one thread per chosen backup on the
 * shared SmsBackup.threadStack, each with its own progress handler and the current flags, and
 * starts only the thread on top.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;
import java.util.Stack;

final class RestoreStarter implements DialogInterface.OnClickListener {
	final RestoreSelectionListener owner;

	final List items;

	RestoreStarter(RestoreSelectionListener owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.actionButton.setEnabled(false);
		if (SmsBackup.threadStack == null)
			SmsBackup.threadStack = new Stack<Thread>();

		for (String item : (List<String>) items) {
			SmsBackup.threadStack.push(new Thread(RestoreTaskFactory.create(item,
					owner.owner.context, RestoreDialogs.flags,
					new RestoreProgressHandler(owner.owner.context,
							owner.owner.progressBar, owner.owner.messageView,
							owner.owner.detailView, owner.owner.layout,
							owner.owner.actionButton), 0x02)));
		}
		// The last pushed thread runs first, so the final selected backup is restored first while
		// the others stay on the stack.
		SmsBackup.threadStack.pop().start();
	}
}
