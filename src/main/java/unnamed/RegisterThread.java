/*
 * Worker thread that posts the registration form for Account and reports a result string to
 * account.accountHandler under data. It hashes the salted password and confirmation, stores both
 * hashes, and builds a URL-encoded body. It then picks one endpoint in a fixed priority: the
 * getBuildFpt flag, then location 3, then verifyNumberFailure, and otherwise the default URL, with
 * the backup URL tried when that returns null. Each result line of the reply is forwarded. No
 * reply, no result line or a checked exception sends -1 instead, and no reply or an exception also
 * clears MD5Pass.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.braverex.setup.Account;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class RegisterThread extends Thread {
	final Account account;

	public RegisterThread(Account owner) {
		super();
		this.account = owner;
	}

	@Override
	public final void run() {
		try {
			// Only Salts.prefix is added here, with no suffix, so these hashes differ from the
			// MD5Pass that RegisterResultHandler stores after success.
			String passWord = Salts.prefix + Account.getPassword() + "";
			String rePassWord = Salts.prefix + Account.getRePassword() + "";
			// Both hashes are stored before anything is sent, so they remain even when the request
			// fails.
			Account.getPrefs().putString("REG_AGAIN_PASSWORD", WidgetHelper.md5Hex(passWord.getBytes()));
			Account.getPrefs().putString("REG_AGAIN_REPASSWORD", WidgetHelper.md5Hex(rePassWord.getBytes()));
			
			String postParameters = "";
			// Each value is URL-encoded, so an & or = inside a name cannot split the form.
			// String.valueOf turns a null email into the text null, while a null in any other
			// field makes encode throw a runtime exception.
			try {
				postParameters = "username="
						+ URLEncoder.encode(Account.getPhoneNumber(), "utf-8")
						+ "&customer_name="
						+ URLEncoder.encode(Account.getAccountName(), "utf-8")
						+ "&email="
						+ URLEncoder.encode(String.valueOf(Account
								.getEmail()), "utf-8")
						+ "&password="
						+ URLEncoder.encode(String.valueOf(WidgetHelper.md5Hex(passWord.getBytes()))
								, "utf-8")
						+ "&repassword="
						+ URLEncoder.encode(WidgetHelper.md5Hex(rePassWord.getBytes()), "utf-8")
						+ "&emei="
						+ URLEncoder.encode(Account.getSecondPhone(), "utf-8")
						+ "&edPhoneNumber="
						+ URLEncoder.encode(Account.getTempLogin(), "utf-8")
						+ "&deviceImei="
						+ URLEncoder.encode(WidgetHelper.getImei(account.getApplicationContext()), "utf-8")
						+ "&keysetup="
						+ URLEncoder.encode(
								Account.getPrefs().getString("keysetup", ""), "utf-8")
						+ "&model="
						+ URLEncoder.encode(Build.MODEL, "utf-8")
						+ "&number_sim="
						+ URLEncoder.encode(Account.getPrefs().getString("PHONE_FROM_SIM", ""), "utf-8");
			}
			catch (UnsupportedEncodingException e) {
				// If encoding fails, only a log line is written. postParameters stays empty, and
				// that empty body is still posted.
				final String s = e.getLocalizedMessage();
				WidgetHelper.appendBmsLog(s);
			}

			String responseText = null;
			// The first match wins. The build flag beats location 3, location 3 beats
			// verifyNumberFailure, and only the default endpoint has a fallback.
			if (Account.getPrefs().getBuildFpt(false)) {
				if (ServerConfig.fptUrl == null) {
					ServerConfig.fptUrl = UrlDecoder.decryptString("");
				}
				String fptUrl = ServerConfig.fptUrl;
				String httpResponse = WidgetHelper.postHttpsForm(fptUrl, postParameters);
				responseText = httpResponse;
			}
			else if (Account.getPrefs().getInt("Account's Location", 0)
					 == 3) {
				if (ServerConfig.locationUrl == null) {
					ServerConfig.locationUrl = UrlDecoder.decryptString("");
				}
				String urlAddress = ServerConfig.locationUrl;
				responseText = WidgetHelper.postHttpsForm(urlAddress, postParameters);
			}
			else if (Account.getPrefs()
						.getBoolean("verifyNumberFailure", false)) {
				if (ServerConfig.verifyNumberUrl == null) {
					ServerConfig.verifyNumberUrl = UrlDecoder.decryptString("");
				}
				String urlAddress = ServerConfig.verifyNumberUrl;
				responseText = WidgetHelper.postHttpsForm(urlAddress, postParameters);
			}
			else {
				if (ServerConfig.defaultUrl == null) {
					ServerConfig.defaultUrl = UrlDecoder.decryptString("");
				}
				String defaultUrl = ServerConfig.defaultUrl;
				responseText = WidgetHelper.postHttpsForm(defaultUrl, postParameters);
				boolean textIsEmpty = (responseText == null);
				// The backup is tried only on a null reply; any non-null reply, even one with no
				// result line, skips it.
				if (textIsEmpty) {
					if (ServerConfig.backupUrl == null) {
						ServerConfig.backupUrl = UrlDecoder.decryptString("");
					}
					String backupUrl = ServerConfig.backupUrl;
					String httpResponse = WidgetHelper.postHttpsForm(backupUrl, postParameters);
					responseText = httpResponse;
				}
			}
			
			Message resultMessage = new Message();
			Bundle resultData = new Bundle();
			
			boolean containsResultKey = false;
			// No reply from the chosen endpoint clears the stored MD5Pass before -1 is reported.
			if (responseText == null) {
				Account.getPrefs().putString("MD5Pass", "");
				
				resultData.putString("data", "-1");
				resultMessage.setData(resultData);
				account.accountHandler.sendMessage(resultMessage);
			}	
			else {
				List<KeyValue> keyValues = parseResponse(responseText);
				// Every line keyed result sends the same resultMessage after putting its value
				// into the shared bundle.
				for (int i = 0; i < keyValues.size(); i++) {
					KeyValue keyValue = keyValues.get(i); 
					boolean keyIsResult =  "result".equalsIgnoreCase(keyValue.key);
					if (keyIsResult) {
						containsResultKey = true;
						
						String result = keyValue.value;
						resultData.putString("data", result);
						resultMessage.setData(resultData);
						account.accountHandler.sendMessage(resultMessage);
					}
				}
				
				// -1 is sent here only when no line carried result.
				if (containsResultKey == false) {
					resultData.putString("data", "-1");
					resultMessage.setData(resultData);
					
					account.accountHandler.sendMessage(resultMessage);
				}
			}
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			Account.getPrefs().putString("MD5Pass", "");
			
			Message resultMessage = new Message();
			Bundle resultData = new Bundle();
			
			resultData.putString("data", "-1");
			resultMessage.setData(resultData);
			account.accountHandler.sendMessage(resultMessage);
		}
	}	
	
	/**
	 * Same line parser as in KeyVerifyThread. It keeps only lines with exactly two non-empty
	 * colon-separated tokens, such as result:1, and drops lines like a:b:c or a line with no
	 * colon.
	 */
	private static List<KeyValue> parseResponse(String response) {
		List<KeyValue> keyValues = new ArrayList<KeyValue>();
		
		StringTokenizer linesTokens = new StringTokenizer(response, "\n");
	
		while (linesTokens.hasMoreElements()) {
			String s = linesTokens.nextToken();
			StringTokenizer subTokens = new StringTokenizer(s, ":");
			
			KeyValue keyValue = null;
			if (subTokens.countTokens() != 2) {
				// lines that are not "key:value" are skipped
			}
			else {
				String key = subTokens.nextToken();
				String value = subTokens.nextToken();
				
				keyValue = new KeyValue(key, value);
			}
			
			if (keyValue != null) {
				keyValues.add(keyValue);
			}
		}
		
		return keyValues;
	}
}
