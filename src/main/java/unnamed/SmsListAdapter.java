package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.privacy.PrivacyActivity;

import java.util.ArrayList;

/**
 * Keeps the list it was given and reads rows from it directly, the same list passed to
 * ArrayAdapter.
 */
public final class SmsListAdapter extends ArrayAdapter<SmsListItem> {
    final PrivacyActivity activity;
    private ArrayList<SmsListItem> items;

    public SmsListAdapter(PrivacyActivity activity, Context context, int textViewResourceId, ArrayList<SmsListItem> items) {
        super(context, textViewResourceId, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses a recycled row when one is given and inflates only otherwise.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(LayoutIds4.bms_row_sms_list, parent, false);
        }

        SmsListItem item = items.get(position);

        // A null entry leaves the row untouched, so a recycled row keeps the previous item's
        // content.
        if (item != null) {
            TextView mSubjectView = (TextView) view.findViewById(ViewIds4.toptext);
            TextView mDisplayNameView = (TextView) view.findViewById(ViewIds4.bottomtext);
            ImageView imageView = (ImageView) view.findViewById(ViewIds4.icon);
            Drawable draw = item.icon;
            // setBackground exists only from Jelly Bean on; older versions need the deprecated
            // setter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                imageView.setBackgroundDrawable(draw);
            else
                imageView.setBackground(draw);

            // The text views are null-checked so a layout without them still works; the image view
            // is not checked.
            if (mSubjectView != null) {
                mSubjectView.setText(item.topText);
            }
            if (mDisplayNameView != null) {
                mDisplayNameView.setText(item.bottomText);
            }
        }

        return view;
    }
}
