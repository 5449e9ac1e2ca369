package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.braverex.networkmoniter.Networkmoniter;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public ChildClickListener(Networkmoniter activity1) {
        activity = activity1;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        CountryItem countryItem = new CountryItem();
        countryItem = Networkmoniter.getAdapter(activity).getChildItem(groupPosition, childPosition);
        // Rows whose text equals the ip_connect string start no lookup.
        if (!countryItem.text.equals(activity.getString(StringIds3.ip_connect))) {
            IpLocationTask task = new IpLocationTask(countryItem.text, activity);
            task.execute();
        }
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }

    final Networkmoniter activity;
}
