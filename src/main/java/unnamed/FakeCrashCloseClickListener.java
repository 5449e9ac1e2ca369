/*
 * Handles the close button of the fake crash screen. It closes the locked app by the receiver's
 * package name, then removes the overlay view through the static window manager.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.braverex.safebox.applock.LockAppFakeCrashReceiver;

public final class FakeCrashCloseClickListener implements View.OnClickListener {
    final LockAppFakeCrashReceiver receiver;
    final Context context;

    public FakeCrashCloseClickListener(LockAppFakeCrashReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        AppLockHelper.closeLockedApp(this.context, this.receiver.packageName);
        LockAppFakeCrashReceiver.windowManager.removeView(LockAppFakeCrashReceiver.fakeView);
    }
}
