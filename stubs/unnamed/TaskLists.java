// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TaskLists {
	public final List<TaskEntry> entries;
	public final List<Credentials> credentials;

	TaskLists(List<TaskEntry> entries, List<Credentials> credentials) {
		this.entries = new ArrayList<TaskEntry>(entries);
		this.credentials = new ArrayList<Credentials>(credentials);
	}

	public static TaskListBuilder empty() {
		return new TaskListBuilder();
	}
}
