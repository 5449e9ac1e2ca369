// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public final class HttpPoster {

	private HttpPoster() {
	}

	/** Posts a sign-in form; the stand-in answers every one as the service does a refused sign-in. */
	public static String postForm(String url, Map<String, String> form) throws IOException {
		throw new HttpException(HttpURLConnection.HTTP_FORBIDDEN, "Error=ServiceUnavailable\n");
	}
}
