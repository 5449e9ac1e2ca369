// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

public final class TaskResult {
	public AuthToken primary;
	public AuthToken secondary;
	public AuthToken tertiary;
	public AuthToken fallback;
	public TaskInfo info;

	public boolean isPrimary() {
		return primary != null;
	}

	public boolean isSecondary() {
		return secondary != null;
	}

	public boolean isTertiary() {
		return tertiary != null;
	}

	public boolean isFallback() {
		return fallback != null;
	}
}
