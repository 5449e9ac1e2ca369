/*
 * Fills each row of the security warning list from an integer warning code. The row layout is
 * inflated on first use, and the code chooses which title and note strings go into the row's top
 * and bottom text views. Code 1 maps to the unknown-source strings, 2 to the USB debugging strings
 * and 3 to the untrusted Wi-Fi strings.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braverex.security.SecurityWarningActivity;

import java.util.ArrayList;

public final class SecurityWarningAdapter extends ArrayAdapter<Integer>
{

    private ArrayList<Integer> items;
    final SecurityWarningActivity activity;

    /**
     * The list is handed to ArrayAdapter and also kept in items; i is the row resource id passed
     * to the superclass.
     */
    public SecurityWarningAdapter(SecurityWarningActivity securitywarningactivity, Context context, int i, ArrayList arraylist)
    {
        super(context, i, arraylist);
        activity = securitywarningactivity;
        items = arraylist;
    }

    @Override
    @TargetApi(16)
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1 = view;
        // A recycled row is reused as it is; only when none is offered is the row layout inflated,
        // with attach false so the list adds it itself.
        if(view1 == null)
            view1 = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(LayoutRes.bms_row_security_list, viewgroup, false);
        Object obj = items.get(i);
        // Code 0 skips the text lookup and returns the row as it stands.
        if(((Integer) (obj)).intValue() != 0)
        {
            obj = (TextView)view1.findViewById(IdRes.toptext);
            TextView textview = (TextView)view1.findViewById(IdRes.bottomtext);
            if(items.get(i).intValue() == 1)
            {
                ((TextView) (obj)).setText(activity.getString(StringResIds.unknown_source));
                textview.setText(activity.getString(StringResIds.unknow_source_note));
            }
            // For code 1, this check and the one for 3 below both fail, so the text set just above
            // is kept.
            if(items.get(i).intValue() == 2)
            {
                ((TextView) (obj)).setText(activity.getString(StringResIds.enable_usb_debuging));
                textview.setText(activity.getString(StringResIds.enable_usb_debuging_note));
            } else
            if(items.get(i).intValue() == 3)
            {
                ((TextView) (obj)).setText(activity.getString(StringResIds.wifi_not_trust));
                textview.setText(activity.getString(StringResIds.wifi_not_trust_note));
            }
        }
        return view1;
    }
}
