/*
 * Feeds an expandable list in which each AppEntry is a group row showing name, label, icon and a
 * selection checkbox. Each entry's connections list supplies child rows of CountryItem text. Rows
 * reuse convertView when the list recycles one and inflate the layout otherwise. Positions double
 * as IDs, and the list passed in is held rather than copied, so changes to it show on the next
 * refresh. Each bound group row gets a fresh AppCheckListener that edits the entry's selected
 * flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class AppListAdapter2 extends BaseExpandableListAdapter {

	private ArrayList<AppEntry> groups;
	/**
	 * Package-private so AppCheckListener can use it for ConnectionInfo lookups, strings and
	 * toasts.
	 */
	Context context;
	
	public AppListAdapter2(Context context, ArrayList<AppEntry> groups) {
		this.context = context;
		this.groups = groups;
	}
	
	public CountryItem getChildItem(int groupPosition, int childPosition) {
		return groups.get(groupPosition).connections.get(childPosition);
	}
	
	public AppEntry getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final CountryItem child = getChildItem(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(LayoutIds4.child_item,
					parent, false);
		}

		TextView item = (TextView) convertView
				.findViewById(ViewIds4.country_name);
		item.setText(child.text.toString());
		
		return convertView;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final AppEntry group = getGroupItem(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(LayoutIds4.group_item,
					parent, false);
		}

		TextView item = (TextView) convertView.findViewById(ViewIds4.appname);
		item.setText(group.appName);
		item = (TextView) convertView.findViewById(ViewIds4.updown);
		item.setText(group.label);
		ImageView image = (ImageView) convertView.findViewById(ViewIds4.image);
		image.setImageDrawable(group.icon);

		// Checkbox for picking the app.
		CheckBox cb = (CheckBox) convertView.findViewById(ViewIds4.checkbox);
		// The listener is detached first because a recycled view still holds the previous row's
		// listener, and setChecked would fire it and toggle the wrong entry.
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(group.selected);
		// The listener captures this position's entry when it is created, so it edits the row it
		// was drawn for.
		cb.setOnCheckedChangeListener(new AppCheckListener(this, groupPosition));
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).connections.size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}	
}
