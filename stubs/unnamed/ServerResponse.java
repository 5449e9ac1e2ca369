// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServerResponse {
	private Payload payload;

	public Payload getPayload() {
		return payload;
	}

	public static final class Payload {
		private String accountName;
		public final Details details = new Details();

		public String getAccountName() {
			return accountName;
		}
	}

	public static final class Details {
		public final List<String> permissions = new ArrayList<String>();
	}
}
