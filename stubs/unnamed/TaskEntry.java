// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

public final class TaskEntry {
	public final TaskRequest request;

	TaskEntry(TaskRequest request) {
		this.request = request;
	}

	public static Builder builder(TaskRequest request) {
		return new Builder(request);
	}

	public static final class Builder {
		private final TaskRequest request;

		Builder(TaskRequest request) {
			this.request = request;
		}

		public TaskEntry build() {
			return new TaskEntry(request);
		}
	}
}
