package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends an account (activation) code to the activation server and logs the answer. It grants
 * nothing by itself: the licence state changes only through the key checks.
 */
public final class RequestThread extends Thread {
	final String accountCode;

	public RequestThread(String accountCode) {
		this.accountCode = accountCode;
	}

	@Override
	public final void run() {
		String params = "";
		try {
			params = "code=" + URLEncoder.encode(String.valueOf(accountCode), "utf-8");
		} catch (UnsupportedEncodingException e) {
			WidgetHelper.appendBmsLog(e.getLocalizedMessage());
		}
		if (ServerConfig.activationUrl == null) {
			ServerConfig.activationUrl = UrlDecoder.decryptString("");
		}
		String response = WidgetHelper.postHttpsForm(ServerConfig.activationUrl, params);
		WidgetHelper.appendBmsLog("RequestThread: " + (response == null ? "no answer" : response.trim()));
	}
}
