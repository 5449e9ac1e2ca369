package com.braverex.mobile.bms.batman.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result of one anti-theft operation: the text sent back to the user, the worker's result
 * code and the status reported to the web. It is stored in the operation as the text that
 * {@link #toString()} gives, and read back with {@link #parse(String)}.
 */
public class AntiTheftReport {

	private static final String KEY_MESSAGE = "message";
	private static final String KEY_RESULT_CODE = "result_code";
	private static final String KEY_WEB_STATUS = "web_status";

	private String message = "";
	private int resultCode;
	private int webStatus;

	public AntiTheftReport() {
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message == null ? "" : message;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getWebStatus() {
		return webStatus;
	}

	public void setWebStatus(int webStatus) {
		this.webStatus = webStatus;
	}

	/**
	 * Reads a report stored by {@link #toString()}. Text that is not such a report becomes the
	 * message of an otherwise empty report.
	 */
	public static AntiTheftReport parse(String text) {
		AntiTheftReport report = new AntiTheftReport();
		if (text == null || text.isEmpty()) {
			return report;
		}
		try {
			JSONObject json = new JSONObject(text);
			report.setMessage(json.optString(KEY_MESSAGE, ""));
			report.setResultCode(json.optInt(KEY_RESULT_CODE, 0));
			report.setWebStatus(json.optInt(KEY_WEB_STATUS, 0));
		} catch (JSONException e) {
			report.setMessage(text);
		}
		return report;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put(KEY_MESSAGE, message);
			json.put(KEY_RESULT_CODE, resultCode);
			json.put(KEY_WEB_STATUS, webStatus);
		} catch (JSONException e) {
			return message;
		}
		return json.toString();
	}
}
