// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

public class HttpException extends RuntimeException {
	public final int statusCode;
	public final String body;

	public HttpException(int statusCode, String body) {
		super("HTTP " + statusCode);
		this.statusCode = statusCode;
		this.body = body;
	}
}
