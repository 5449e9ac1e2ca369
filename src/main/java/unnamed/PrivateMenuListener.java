package unnamed;

import com.braverex.antispam.PrivateDiaryActivity;

/** The private diary's menu: item 1 clears the log. */
public final class PrivateMenuListener implements MenuListener {

    final PrivateDiaryActivity activity;

    public PrivateMenuListener(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int itemId) {
        if (itemId == 1) {
            PrivateDiaryActivity.requestClearLog(activity);
        }
    }
}
