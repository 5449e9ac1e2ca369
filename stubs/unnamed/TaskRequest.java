// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

public final class TaskRequest {
	public final String account;
	public final long timeoutMillis;
	public final int retries;
	public final boolean enabled;

	private TaskRequest(Builder builder) {
		account = builder.account;
		timeoutMillis = builder.timeoutMillis;
		retries = builder.retries;
		enabled = builder.enabled;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		String account;
		long timeoutMillis;
		int retries;
		boolean enabled;

		public void setAccount(String account) {
			this.account = account;
		}

		public void setTimeoutMillis(long timeoutMillis) {
			this.timeoutMillis = timeoutMillis;
		}

		public void setRetries(int retries) {
			this.retries = retries;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public TaskRequest build() {
			return new TaskRequest(this);
		}
	}
}
