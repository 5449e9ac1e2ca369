package unnamed;

import android.widget.ExpandableListView;

import com.braverex.networkmoniter.Networkmoniter;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public GroupExpandListener(Networkmoniter activity1) {
        activity = activity1;
    }

    @Override
    public final void onGroupExpand(int paramInt) {
    }

    final Networkmoniter activity;
}
