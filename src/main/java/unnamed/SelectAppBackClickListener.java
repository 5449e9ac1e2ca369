/*
 * Back button handler for the app selection screen: it finishes the screen and starts
 * AppLockerActivity. finish only schedules the close, so the startActivity call after it still
 * runs.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;
import com.braverex.safebox.applock.SelectAppActivity;

public final class SelectAppBackClickListener implements View.OnClickListener {
    final SelectAppActivity activity;

    public SelectAppBackClickListener(SelectAppActivity selectAppActivity) {
        activity = selectAppActivity;
    }

    public final void onClick(View view) {
        activity.finish();
        Intent intent = new Intent(activity, AppLockerActivity.class);
        activity.startActivity(intent);
    }
}
