/*
 * Binds a list of TaggedValue entries, each wrapping an AppItem2, to rows showing name, icon, a
 * fake-lock button and a check box. Rows are recycled through AppItemViewHolder. The button's
 * listener is attached once per inflated row and reads the holder's position at click time, so
 * each bind must refresh that position. Mode 1 shows check boxes bound to each item's selected
 * flag; any other mode hides them and clears the flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braverex.safebox.applock.AppLockerActivity;

import java.util.ArrayList;

public final class AppLockAdapter extends ArrayAdapter<TaggedValue> {
    final AppLockerActivity activity;
    ArrayList<TaggedValue> items;

    public AppLockAdapter(AppLockerActivity activity, Context context, int i, ArrayList arraylist) {
        super(context, i, arraylist);
        this.activity = activity;
        items = arraylist;
    }

    @Override
    public final int getCount() {
        // Counts the list reference kept here, which is the same list handed to the superclass.
        return items.size();
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        final AppItemViewHolder holder;

        // Only a freshly inflated row gets its holder and click listener; a recycled row reuses
        // both through its tag.
        if (view == null) {
            view = View.inflate(AppLockerActivity.getContext(activity), LayoutIds5.lock_app_item, null);
            holder = new AppItemViewHolder((byte) 0);
            holder.name = (TextView) view.findViewById(ResourceIds5.lock_app_name);
            holder.icon = (ImageView) view.findViewById(ResourceIds5.icon);
            holder.checkBox = (CheckedTextView) view.findViewById(ResourceIds5.lock_app_item_checkbox);
            holder.fakeLockButton = (TextView) view.findViewById(ResourceIds5.tv_fake_lock);
            holder.position = position;
            holder.fakeLockButton.setOnClickListener(new FakeLockClickListener(this, holder));
            view.setTag(holder);
        } else {
            holder = (AppItemViewHolder) view.getTag();
        }

        TaggedValue tagPair = items.get(position);
        AppItem2 appinfo = (AppItem2) tagPair.value;
        holder.name.setText(appinfo.label);
        holder.icon.setImageDrawable(appinfo.icon);
        // Set on every bind, because a recycled row keeps the listener that reads this position
        // when tapped.
        holder.position = position;

        AppLockerActivity.getLockDatabase(activity);
        AppLockerActivity.getContext(activity);
        // State 1 selects the enabled indicator; any other value selects the disabled one.
        if (AppLockManager.getFakeLockState(appinfo.packageName) == 1) {
            holder.fakeLockButton.setBackgroundResource(Drawables.indicator_fake_lock_enable5);
        } else {
            holder.fakeLockButton.setBackgroundResource(Drawables.indicator_fake_lock_disable);
        }
        if (AppLockerActivity.getMode(activity) == 1) {
            holder.checkBox.setChecked(appinfo.selected);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.fakeLockButton.setVisibility(View.INVISIBLE);
        } else {
            // Selections are cleared only for rows as they are bound while the mode is not 1.
            appinfo.selected = false;
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.fakeLockButton.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
