/*
 * Runs queued background tasks named by the TASK_NAME extra; only UPDATE_MAC_ADRRESS is handled.
 * For that task it reads the stored phone number and password hash from AppPrefs and posts them
 * with the device MAC address as a URL-encoded form. It then parses the reply as "key:value" lines
 * and hands each "result" value, or "-1" on failure, to MacAddressUpdateHandler in a Message under
 * the "data" key.
 */
package com.braverex.core;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.AppPrefs;
import unnamed.KeyValue;
import unnamed.MacAddressUpdateHandler;
import unnamed.ServerConfig;
import unnamed.UrlDecoder;
import unnamed.WidgetHelper;

public class CustomTaskService extends IntentService {
	public AppPrefs preferences;
	public SharedPreferences.Editor prefsEditor;
    public String taskName = "";
    /**
     * Receives one Message per outcome; its "data" string is either a server result value or "-1".
     */
    MacAddressUpdateHandler handler = new MacAddressUpdateHandler(this);
    
	public CustomTaskService() {
		super("CustomTaskService");
	}
	
	/**
	 * IntentService runs this on a worker thread, one intent at a time, so the network call here
	 * does not block the main thread.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		boolean isResult = false;
		taskName = intent.getStringExtra("TASK_NAME");
		preferences = AppPrefs.getInstance(getApplicationContext());
		if(taskName!= null && taskName.equals("UPDATE_MAC_ADRRESS")){
			String MacAddress = WidgetHelper.getMacAddress2(getApplicationContext());
			try{
				String paramPhoneNumber = "";
				// The body looks like "username=...&pass=...&type=1&value=<mac>". If UTF-8
				// encoding fails, an empty body is still posted.
				try {
					paramPhoneNumber = "username="
							+ URLEncoder.encode(preferences.getString("HavePhoneNumber", ""), "utf-8");

					String passCode = preferences.getString("MD5Pass", "");
					paramPhoneNumber = paramPhoneNumber + "&pass=" + URLEncoder.encode(passCode, "utf-8");
					paramPhoneNumber = paramPhoneNumber + "&type=" + URLEncoder.encode("1", "utf-8");
					paramPhoneNumber = paramPhoneNumber + "&value=" + URLEncoder.encode(MacAddress, "utf-8");

				} catch (UnsupportedEncodingException e) {
					WidgetHelper.appendBmsLog(e.getLocalizedMessage());
					paramPhoneNumber = "";
				}
				// The URL is computed only once and kept in a static field for later calls.
				if (ServerConfig.updateMacUrl == null) {
					ServerConfig.updateMacUrl = UrlDecoder.decryptString("");
				}
				String response = WidgetHelper.postHttpsForm(ServerConfig.updateMacUrl, paramPhoneNumber);
				if(response== null) {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putCharSequence("data", "-1");
					msg.setData(bundle);
					handler.sendMessage(msg);
				} else {
					List<KeyValue> response_list = parseResponse(response);
					if(response_list.isEmpty()){
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putCharSequence("data", "-1");
						msg.setData(bundle);
						handler.sendMessage(msg);
					}else{
						// Every "result" line sends its own message, so a reply with two such
						// lines yields two messages. "-1" is sent only when no line has that key.
						for (int i = 0; i < response_list.size(); i++) {
							KeyValue res = response_list.get(i);
							if ("result".equalsIgnoreCase(res.key)) {
								isResult = true;
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putCharSequence("data", res.value);
								msg.setData(bundle);
								handler.sendMessage(msg);
							}
						}
						if(!isResult){
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putCharSequence("data", "-1");
							msg.setData(bundle);
							handler.sendMessage(msg);
						}
					}
				}
			}catch(Exception _e){
				_e.printStackTrace();
			}
		}
	}
	
    /**
     * Splits on newlines and keeps only the lines that parse as a pair; empty lines are skipped by
     * StringTokenizer.
     */
    private static List<KeyValue> parseResponse(String result) {
        List<KeyValue> responseObject = new ArrayList<KeyValue>();
        StringTokenizer postResultTokens = new StringTokenizer(result, "\n");
        while (postResultTokens.hasMoreElements()) {
            String keyvalue = postResultTokens.nextToken();
            KeyValue keyValueLine = parserResponseLine(keyvalue);
            if (keyValueLine != null) {
                responseObject.add(keyValueLine);
            }
        }
        return responseObject;
    }
    
    /**
     * StringTokenizer skips empty tokens, so "result:1" gives (result, 1) while "result:" and
     * "a:b:c" give null. Because empty tokens are never counted, a value can never be empty.
     */
    private static KeyValue parserResponseLine(String keyvalueLine) {
        StringTokenizer stringTokenizer = new StringTokenizer(keyvalueLine, ":");
        if (stringTokenizer.countTokens() != 2) {
            return null;
        } else {
            return new KeyValue(stringTokenizer.nextToken(),stringTokenizer.nextToken());
        }
    }
}
