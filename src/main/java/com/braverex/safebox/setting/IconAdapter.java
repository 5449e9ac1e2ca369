/*
 * Builds the rows of the icon-choice list that SettingNotify shows in a dialog, with one row for
 * each drawable id in the activity's list. Each row shows its icon, the current notification
 * title, and a radio button that is checked only for the stored chosen index. It reads the
 * activity's list and myPreference directly, so the list must be filled before this adapter is
 * attached.
 */
package com.braverex.safebox.setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

class IconAdapter extends BaseAdapter {
	final SettingNotify activity;

	IconAdapter(SettingNotify activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count follows the activity's list, which the icon dialog fills with four
		// drawable ids before creating this adapter.
		return activity.list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// On first use a row is inflated and its views are cached in the tag, and later calls
		// reuse that tagged holder.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(LayoutIds5.custom_icon_item_layout, null);
			holder.imageView = (ImageView)view.findViewById(ResourceIds5.custom_icon_icon);
			holder.textView = (TextView)view.findViewById(ResourceIds5.custom_icon_content);
			holder.radioButton = (RadioButton)view.findViewById(ResourceIds5.custom_icon_radiobutton);
			view.setTag(holder);
		}else {
			holder = (ViewHolder)view.getTag();
		}
		// The default of 0 checks the first row when nothing has been chosen. Both branches set
		// the state, so a reused row drops a stale check.
		if (position == activity.myPreference.getInt("custom_icon_number", 0))
			holder.radioButton.setChecked(true);
		else
			holder.radioButton.setChecked(false);
		holder.imageView.setBackgroundResource(activity.list.get(position));
		// An empty stored title, which the OK button writes for blank input, falls back to the
		// fixed text, just as a missing key does.
		String title = activity.myPreference.getString(activity.KEY_TITLE_NOTIFY_TEXT, "Có sự kiện mới");
		holder.textView.setText(TextUtils.isEmpty(title) ? "Có sự kiện mới" : title);
		return view;
	}

}
