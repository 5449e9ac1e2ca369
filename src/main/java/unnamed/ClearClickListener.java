package unnamed;

import android.view.View;

import com.braverex.networkmoniter.Networkmoniter;

public final class ClearClickListener implements View.OnClickListener {
    public ClearClickListener(Networkmoniter activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View paramView) {
        new ConnectionScanner(activity.getApplicationContext()).refreshConnections();
        // The reload comes after the refresh so the list shows the refreshed data.
        activity.loadList();
    }

    final Networkmoniter activity;
}
