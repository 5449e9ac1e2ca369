// Stand-in for the app store's legacy account sign-in and package-details service (ClientLogin
// protocol) that ScanUtils.syncWithAccount talks to. That service is not rebuilt: the stand-in
// refuses every sign-in, so the caller ends in its own failure path (the app counts as clean).
package unnamed;

public final class Credentials {
	private String token;
	private String authKey;

	public void setToken(String token) {
		this.token = token;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public Credentials snapshot() {
		return copyOf(this);
	}

	public static Credentials copyOf(Credentials source) {
		Credentials copy = new Credentials();
		copy.token = source.token;
		copy.authKey = source.authKey;
		return copy;
	}
}
