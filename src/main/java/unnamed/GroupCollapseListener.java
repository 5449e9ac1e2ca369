package unnamed;

import android.widget.ExpandableListView;

import com.braverex.networkmoniter.Networkmoniter;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public GroupCollapseListener(Networkmoniter activity1) {
        activity = activity1;
    }

    @Override
    public final void onGroupCollapse(int paramInt) {
    }

    final Networkmoniter activity;
}
