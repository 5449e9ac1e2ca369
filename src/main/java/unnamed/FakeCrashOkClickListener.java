package unnamed;

import android.view.View;

import com.braverex.safebox.applock.LockFakeCrashActivity;

/**
 * OK on the fake crash screen: the "crashed" app is closed, as Back does.
 */
public final class FakeCrashOkClickListener implements View.OnClickListener {
    final LockFakeCrashActivity activity;

    public FakeCrashOkClickListener(LockFakeCrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLockHelper.closeLockedApp(this.activity, this.activity.packageName);
        this.activity.finish();
    }
}
