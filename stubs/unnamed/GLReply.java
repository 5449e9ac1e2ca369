// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GLReply {
	public final List<TaskResult> results = new ArrayList<TaskResult>();
}
