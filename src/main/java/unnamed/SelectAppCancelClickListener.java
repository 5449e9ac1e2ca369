/*
 * Cancel button handler that closes the app selection screen and starts AppLockerActivity. The
 * order is harmless because finish does not stop the rest of onClick from running.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.applock.AppLockerActivity;
import com.braverex.safebox.applock.SelectAppActivity;

public final class SelectAppCancelClickListener implements View.OnClickListener {
    final SelectAppActivity activity;

    public SelectAppCancelClickListener(SelectAppActivity selectAppActivity) {
        activity = selectAppActivity;
    }

    public final void onClick(View view) {
        activity.finish();
        Intent intent = new Intent(activity, AppLockerActivity.class);
        activity.startActivity(intent);
    }
}
