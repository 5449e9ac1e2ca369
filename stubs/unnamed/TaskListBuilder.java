// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TaskListBuilder {
	/** The batch being filled between prepare() and finish(), else null. */
	public TaskListBuilder activeBuilder;
	public final List<TaskEntry> entries = new ArrayList<TaskEntry>();
	private final List<Credentials> credentials = new ArrayList<Credentials>();

	public void prepare() {
		activeBuilder = this;
	}

	public void finish() {
		activeBuilder = null;
	}

	public void addEntry(TaskEntry entry) {
		entries.add(entry);
	}

	public void addCredentials(Credentials snapshot) {
		credentials.add(snapshot);
	}

	public TaskLists build() {
		return new TaskLists(entries, credentials);
	}
}
