/*
 * Binds each app entry of a shared list to a recycled row that shows the app's label, icon and
 * selection checkbox. The list given to the constructor is both handed to ArrayAdapter and kept in
 * items, so getCount and getView read the same entries that callers add to. A notifyDataSetChanged
 * after an add makes the new row appear.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.applock.SelectAppActivity;

import java.util.ArrayList;

public final class AppListAdapter extends ArrayAdapter<TaggedValue> {
    final SelectAppActivity activity;

    /**
     * Same list instance as the adapter's backing data; each entry is a TaggedValue whose value is
     * an AppItem2.
     */
    ArrayList<TaggedValue> items;

    public AppListAdapter(SelectAppActivity selectAppActivity, Context context, ArrayList apps) {
        super(context, LayoutIds5.lock_app_item, apps);
        activity = selectAppActivity;
        items = apps;
    }

    public int getCount() {
        return items.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final AppViewHolder holder;
        TaggedValue obj = items.get(position);

        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(activity, LayoutIds5.lock_app_item, null);

            holder = new AppViewHolder();
            holder.label = (TextView) convertView.findViewById(ResourceIds5.lock_app_name);
            holder.icon = (ImageView) convertView.findViewById(ResourceIds5.icon);
            holder.checkbox = (CheckedTextView) convertView.findViewById(ResourceIds5.lock_app_item_checkbox);

            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }

        // Label, icon and checkbox are set on every call because a recycled row still shows
        // whatever app it held before.
        AppItem2 app = (AppItem2) obj.value;
        holder.label.setText(app.label);
        holder.icon.setImageDrawable(app.icon);
        holder.checkbox.setChecked(app.selected);

        return convertView;
    }

}
