/*
 * Runs one online scan of a single package on its own thread and leaves the outcome in the result
 * field as a ScanResult2 status. run() first makes sure the shared ServerConfig.serverUrl is set,
 * then calls postScan and turns the text code it returns into a numeric status. postScan sends the
 * ScanRequest's fields as a form-encoded POST and returns the value of the response's "result"
 * key, or null when there is no usable answer. The result starts at -2, so it reads -2 until run()
 * replaces it, and again if run() throws.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public final class OnlineScanThread extends Thread
{
  ScanResult2 result;
  private Context context;
  private ScanRequest request;

  public OnlineScanThread(Context context, ScanRequest request)
  {
    // Starts at -2, the same status run() sets on an exception, so a scan that has not finished
    // reads the same as one that failed.
    this.result = new ScanResult2(-2, request.packageName);
    this.request = request;
    this.context = context;
  }

  /**
   * Builds a new cookie store and client for each call, so no cookies or connections carry over
   * between scans. Optional fields are sent only when present, and the method returns the first
   * "result" value or null.
   */
  private static String postScan(Context context, ScanRequest request, String url)
  {
    String value = null;
    try
    {
      BasicCookieStore cookieStore = new BasicCookieStore();
      HttpContext httpContext = new BasicHttpContext();
      httpContext.setAttribute("http.cookie-store", cookieStore);
      ArrayList params = new ArrayList();
      params.add(new BasicNameValuePair("package_name", request.packageName));
      // The signature is sent only when at least one exists; getSignature joins several with ";".
      if ((request.signatures != null) && (request.signatures.length > 0))
        params.add(new BasicNameValuePair("signature", request.getSignature()));
      if (request.permission != null)
        params.add(new BasicNameValuePair("permission", new String(request.permission)));
      if (request.md5 != null)
        params.add(new BasicNameValuePair("MD5", request.md5));
      // Always sent, as "1" or "0".
      params.add(new BasicNameValuePair("ggplayflag", String.valueOf(request.getGgplayFlag())));
      if (AppPrefs.getInstance(context).getBuildVirusLog(false))
        WidgetHelper.appendBmsLog("Scan Online POST: \npackage_name : " + request.packageName + "\nsignature : " + request.getSignature() + "\npermission : " + new String(request.permission) + "" + request.md5 + "\nggplayflag : " + String.valueOf(request.getGgplayFlag()));
      HttpPost post = new HttpPost(url);
      post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
      post.setHeader("Content-Type", "application/x-www-form-urlencoded");
      HttpResponse response = new DefaultHttpClient().execute(post, httpContext);
      value = null;
      // Any status other than 200 gives null, which run() maps to -1.
      if (response.getStatusLine().getStatusCode() != 200)
        return value;
      List<KeyValue> pairs = ScanUtils.parseKeyValues(WidgetHelper.readStream(response.getEntity().getContent()));
      if (pairs.size() == 0)
          return value;
      // Pairs are checked in order and the key match ignores case, so the pairs [(code, x),
      // (RESULT, 200)] return "200".
      for (int i = 0; i < pairs.size(); i++) {
          KeyValue keyValue = pairs.get(i);
          if ("result".equalsIgnoreCase(keyValue.key))
              return keyValue.value;
      }
    }
    catch (Exception e)
    {
      // Network, encoding or parsing failures all end here and return null.
      return value;
    }
    return value;
  }

  @Override
  public final void run()
  {
    super.run();
    try {
      // Fills the static URL on the first run only; later threads reuse whatever value is stored
      // there.
      if (ServerConfig.serverUrl == null)
        ServerConfig.serverUrl = UrlDecoder.decryptString("");

      String code = postScan(this.context, this.request, ServerConfig.serverUrl);
      if (code != null) {
        // Maps "000" to 0, "100" to 6, "200" to 3, "300" to 5 and "400" to 10. Any other non-null
        // code, for example "500", matches no branch and leaves result at -2.
        if (code.equals("000"))
          this.result = new ScanResult2(0, this.request.packageName);
        else if (code.equals("100"))
          this.result = new ScanResult2(6, this.request.packageName);
        else if (code.equals("200"))
          this.result = new ScanResult2(3, this.request.packageName);
        else if (code.equals("300"))
          this.result = new ScanResult2(5, this.request.packageName);
        else if (code.equals("400"))
          this.result = new ScanResult2(10, this.request.packageName);
      } else
        this.result = new ScanResult2(-1, this.request.packageName);
    }
    catch (Exception e) {
      this.result = new ScanResult2(-2, this.request.packageName);
      e.printStackTrace();
    }
  }
}
