/*
 * Sends a text payload as an HTTPS POST and returns the response body, either by a direct call or
 * off the UI thread as an AsyncTask. doInBackground takes the URL and payload from its parameters,
 * hands them to executeHttpsPost, and stores the body in the shared result field, which getResult
 * reads afterwards. Failures are logged and turned into an empty string rather than thrown.
 */
package com.braverex.mobile.bms.batman.common;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ExecuteSecurePost extends AsyncTask<String, Integer, String> {
    private static final String TAG = "ExecuteSecurePost";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Last response body; null until a post finishes. A failed direct call returns before
     * assigning it, so the empty string lands here only through doInBackground.
     */
    private String result;

    public ExecuteSecurePost() {
    }

    /**
     * Execute secured post
     *
     * @param url         address to post to
     * @param soapMessage string format of soap message
     * @return response body, or an empty string on error
     */
    public String executeHttpsPost(String url, String soapMessage) {
        HttpsURLConnection connection = null;

        StringBuilder stringBuilder = new StringBuilder();
        try {
            connection = (HttpsURLConnection) new URL(url).openConnection();
            // A fresh TLS context initialised with null key and trust managers uses the platform
            // defaults; its socket factory is set before any stream is opened, so the handshake
            // uses it.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, new SecureRandom());
            connection.setSSLSocketFactory(context.getSocketFactory());

            // Encoded with the platform default charset. The byte count, not the character count,
            // must feed setFixedLengthStreamingMode, so multibyte payloads still declare the right
            // length.
            byte[] soapMessageData = soapMessage.getBytes();

            // set https post information
            connection.setDoOutput(true);
            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it whole; writing a different number of bytes than declared makes the
            // request fail.
            connection.setFixedLengthStreamingMode(soapMessageData.length);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // Both timeouts are 60000 ms, one minute for connecting and one minute for each read.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);

            // sending soap message in binary format to remote server
            OutputStream outPutStream = new BufferedOutputStream(connection.getOutputStream());
            outPutStream.write(soapMessageData);
            outPutStream.flush();
            outPutStream.close();

            // getting response for sent soap request
            InputStream inputStream = new BufferedInputStream(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            // readLine strips line terminators and each line gets a \n back, so a body of "a\r\nb"
            // comes back as "a\nb\n".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            bufferedReader.close();
        } catch (MalformedURLException e) {
            LOGGER.error("Error while uploading", e);
            return "";
        } catch (IOException e) {
            LOGGER.error("Error while uploading", e);
            return "";
        } catch (NoSuchAlgorithmException e) {
            LOGGER.error("Error while uploading", e);
            return "";
        } catch (KeyManagementException e) {
            LOGGER.error("Error while uploading", e);
            return "";
        } catch (Exception e) {
            LOGGER.error("Error while uploading", e);
            return "";
        } finally {
            // Runs after success and after each early return.
            if (connection != null) {
                connection.disconnect();
            }
        }

        result = stringBuilder.toString();
        return stringBuilder.toString();
    }

    public String getResult() {
        return result;
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the URL and params[1] the payload; fewer than two parameters throw
        // ArrayIndexOutOfBoundsException.
        result = executeHttpsPost(params[0], params[1]);

        return result;
    }

    /**
     * The onCancelled overload that receives the result exists from API level 11.
     */
    @TargetApi(11)
    @Override
    protected void onCancelled(String s) {
        super.onCancelled(s);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
