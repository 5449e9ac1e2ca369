package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class IpLocator {
    public IpLocator() {
    }

    public static String queryLocation(String ipAddress) {
        String result = "";
        try {

            try {
                String nameIp = "ipAndress";
                String variableIp = ipAddress;
                // The address is URL-encoded as UTF-8; if encoding fails the error is logged and
                // the body stays empty.
                result += nameIp + "=" + URLEncoder.encode(variableIp, "utf-8");
            } catch (UnsupportedEncodingException e) {
                WidgetHelper.appendBmsLog(e.getLocalizedMessage());
            }
            String urlMiFour = UrlDecoder.decryptString("");
            String string = WidgetHelper.postHttpsForm(urlMiFour, result);
            // A null response and any exception both yield an empty string, so callers never get
            // null.
            result = string == null ? "" : string;
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
