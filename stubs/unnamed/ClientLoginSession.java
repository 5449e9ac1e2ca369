// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClientLoginSession {
	public final String serviceName = "android";
	public Credentials credentials = new Credentials();
	public String authKey;
	public TaskListBuilder taskList = TaskLists.empty();
	public final List<ResultCallback> callbacks = new ArrayList<ResultCallback>();

	public ClientLoginSession(boolean forceNewSession) {
	}

	/** Sends the task list; the stand-in holds no signed-in session and refuses it. */
	public GLReply execute(TaskLists tasks) {
		throw new AuthException("ServiceUnavailable");
	}
}
