/*
 * Handles a tap on a security warning row according to that row's warning code. For codes 1 and 2
 * it opens the system security or developer settings screen, then starts RecomendFixActivity 2000
 * ms later with a TYPE extra equal to the code. Any other code builds a three-line text from the
 * activity's Wi-Fi fields and shows it in a WifiInfoDialog. An exception anywhere in this path is
 * caught and printed.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.security.RecomendFixActivity;
import com.braverex.security.SecurityWarningActivity;

public final class SecurityWarningItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SecurityWarningActivity activity;

    public SecurityWarningItemClickListener(SecurityWarningActivity securitywarningactivity)
    {
        activity = securitywarningactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        try
        {
            Object obj;
            obj = new PopupMenu(activity, view, 0x800005);
            ((PopupMenu) (obj)).getMenuInflater().inflate(MenuRes.action_menu, ((PopupMenu) (obj)).getMenu());
            // Position i indexes the list returned by getWarnings, so that list must be in the
            // same order as the rows shown.
            if (SecurityWarningActivity.getWarnings(activity).get(i).intValue() == 1)
            {
                Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                activity.startActivity(intent);
                // RecomendFixActivity is started second, 2000 ms after the settings screen, posted
                // to the list so that the UI thread is not held meanwhile.
                Intent fix = new Intent(activity.getApplicationContext(), RecomendFixActivity.class);
                // TYPE carries the warning code to the fix screen: 1 here, 2 in the branch below.
                fix.putExtra("TYPE", 1);
                adapterview.postDelayed(() -> activity.startActivity(fix), 2000L);
            } else
            if (SecurityWarningActivity.getWarnings(activity).get(i).intValue() == 2)
            {
                Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                activity.startActivity(intent);
                Intent fix = new Intent(activity.getApplicationContext(), RecomendFixActivity.class);
                fix.putExtra("TYPE", 2);
                adapterview.postDelayed(() -> activity.startActivity(fix), 2000L);
            } else
            {
                String s = (new StringBuilder()).append(activity.getString(StringResIds.wifi_name)).append(": ").append(activity.wifiSsid).toString();
                // wifiWeak true gives the yes string for the password line and false the no
                // string; for an SSID of Home the text reads name: Home, then password required,
                // then the security standard line.
                if(activity.wifiWeak)
                {
                    s = (new StringBuilder()).append(s).append("\n").append(activity.getString(StringResIds.wifi_password_required)).append(": ").append(activity.getString(StringResIds.yes)).toString();
                } else
                {
                    s = (new StringBuilder()).append(s).append("\n").append(activity.getString(StringResIds.wifi_password_required)).append(": ").append(activity.getString(StringResIds.no)).toString();
                }
                s = (new StringBuilder()).append(s).append("\n").append(activity.getString(StringResIds.security_standard)).append(": ").append(activity.wifiSecurity).toString();
                (new WifiInfoDialog(activity, activity.wifiSsid, s)).show();
            }
        }
        catch(Exception exception)
        {
            // Failures such as a position outside the warning list are only printed, so the tap
            // has no visible effect.
            exception.printStackTrace();
        }

    }
}
