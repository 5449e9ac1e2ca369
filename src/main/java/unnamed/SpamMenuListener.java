package unnamed;

import com.braverex.antispam.SpamDiaryActivity;

/** The spam diary's menu: item 1 clears the log. */
public final class SpamMenuListener implements MenuListener {

    final SpamDiaryActivity activity;

    public SpamMenuListener(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int itemId) {
        if (itemId == 1) {
            SpamDiaryActivity.requestClearLog(activity);
        }
    }
}
