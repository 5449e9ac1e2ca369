/*
 * Checks three device conditions and reports each as an int, 1 for the risky case and 0 otherwise.
 * The two settings checks read Settings.Secure values and treat a failed read as 0. The Wi-Fi
 * check first returns 0 for any network whose SSID is in the trusted list stored in AppPrefs.
 * Otherwise it finds the connected network in the latest scan results and reports 1 unless that
 * network's capabilities mention WPA2.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.Iterator;
import java.util.List;

public final class WifiSecurityChecker
{

    public Context context;

    public WifiSecurityChecker(Context context1)
    {
        context = context1;
    }

    /**
     * Without a default value, getInt throws when the setting is missing; the catch turns that
     * case into 0.
     */
    public final int isUnknownSourceEnabled()
    {
        boolean flag = false;
        try
        {
            if(Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps") == 1)
                flag = true;
        }
        catch(Exception exception)
        {
            flag = false;
        }
        return flag ? 1 : 0;
    }

    public final int isAdbEnabled()
    {
        boolean flag = false;
        try
        {
            // The default of 0 makes a missing setting read as disabled.
            if(Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) == 1)
                flag = true;
        }
        catch(Exception exception)
        {
            flag = false;
        }
        return flag ? 1 : 0;
    }

    public final int isCurrentWifiInsecure()
    {
        int flag = 0;
        // The check runs only when the network returned for type 1 exists and is connected;
        // otherwise the result stays 0.
        NetworkInfo networkinfo = ((ConnectivityManager)context.getSystemService("connectivity")).getNetworkInfo(1);
        if(networkinfo != null && networkinfo.isConnected())
        {
            WifiManager wifimanager = (WifiManager)context.getSystemService("wifi");
            List<ScanResult> list = wifimanager.getScanResults();
            // getSSID can wrap the name in double quotes, so the quotes are stripped before
            // comparing it with the plain names in the trust list and the scan results.
            String s = wifimanager.getConnectionInfo().getSSID().trim().replaceAll("\"", "");

            String s1 = AppPrefs.getInstance(context).getString("TRUST_WIFI_LIST", "");
            // Trusted names are stored joined by @@; for example, Home@@Office splits into Home
            // and Office, and the SSID must equal one of them exactly.
            String[] trustedNames = s1.split("@@");
            boolean trusted = false;
            if(trustedNames != null && trustedNames.length > 0)
            {
                for(String trustedName : trustedNames)
                {
                    if(s.equals(trustedName))
                    {
                        trusted = true;
                        break;
                    }
                }
            }
            // networks the user marked as trusted are never reported
            if(trusted)
                return 0;

            // If the scan results are null, the flag stays 0.
            if(list != null)
            {
                Iterator<ScanResult> iterator = list.iterator();
                ScanResult scanresult;
                // Walks the results until the first one whose SSID equals the connected name; if
                // none matches, 0 is returned.
                do
                {
                    if(!iterator.hasNext())
                        return 0;
                    scanresult = iterator.next();
                } while(!s.equals(scanresult.SSID));
                s1 = scanresult.capabilities;
                StringBuilder logLine = new StringBuilder();
                logLine.append(scanresult.SSID).append(" capabilities : ").append(s1);
                // A capability string containing WPA2 gives 0 and every other string gives 1, so
                // [WPA2-PSK-CCMP][ESS] gives 0 while [WEP][ESS] or [ESS] gives 1.
                if(s1.contains("WPA2"))
                    flag = 0;
                else
                if(s1.contains("WPA"))
                    flag = 1;
                else
                if(s1.contains("WEP"))
                    flag = 1;
                else
                    flag = 1;
            }
        }
        return flag;
    }
}
