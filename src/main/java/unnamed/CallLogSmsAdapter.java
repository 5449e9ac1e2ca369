package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.antispam.CallLogSmsActivity;

import java.util.ArrayList;

/**
 * Row adapter for contact entries. items is the same list passed to the superclass, so changes
 * made through the adapter's add or remove are seen by getView.
 */
public final class CallLogSmsAdapter extends ArrayAdapter<CallLogContactInfo> {
    private ArrayList<CallLogContactInfo> items;
    final CallLogSmsActivity activity;

    //constructor of class
    public CallLogSmsAdapter(CallLogSmsActivity activityParam, Context context, int resource,
    		ArrayList<CallLogContactInfo> objects) 
    {
        super(context, resource, objects);
        activity = activityParam;
        items = objects;
    }

    @Override
    public final View getView(final int position, View v, final ViewGroup parent) {
        View view = v;

        // A recycled row is reused as is. When the item at position is null, the row is returned
        // showing whatever it last showed.
        if (view == null) {
            final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(LayoutIds5.row_sms_calllog_info, parent, false);
        }
        
        CallLogContactInfo callLogContactInfo = items.get(position);
        if (callLogContactInfo != null) {
            TextView tt = (TextView) view.findViewById(ResourceIds5.tv_row_sms_calllog_info_title);
            TextView bt = (TextView) view.findViewById(ResourceIds5.tv_row_sms_calllog_info_content);
            ImageView ivIconCall = (ImageView) view.findViewById(ResourceIds5.iv_row_sms_calllog_info_icon);
            
            Drawable iconDrawable = null;
            if (callLogContactInfo!=null && callLogContactInfo.photo!=null) {
                ivIconCall.setImageBitmap(callLogContactInfo.photo);
            }
            else {
                // Without a photo, one of seven placeholder images is chosen by position modulo 7,
                // so neighbouring rows differ. Example: position 9 gives 9 % 7 = 2, which picks
                // person3.
                iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person1);
                switch (position%7) {
                	case 0:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person1);
                		break;
                	case 1:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person2);
                		break;
                	case 2:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person3);
                		break;
                	case 3:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person4);
                		break;
                	case 4:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person5);
                		break;
                	case 5:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person6);
                		break;
                	case 6:
                		iconDrawable = activity.getApplicationContext().getResources().getDrawable(DrawableIds3.person7);
                		break;
                }
                ivIconCall.setImageDrawable(iconDrawable);
            }
            
            // tt and bt may be absent from the layout, so each is filled only if found. A
            // non-empty contact name is shown as "name: number".
            if (tt != null) {
                if (callLogContactInfo.summary.length() > 0) {
                    tt.setText(callLogContactInfo.summary + ": " + callLogContactInfo.number);
                } else {
                    tt.setText(callLogContactInfo.number);
                }
            }
            if (bt != null) {
                bt.setText(callLogContactInfo.name);
            }
        }

        return view;
    }

}
