/*
 * Long-press on the fake crash screen leads to the real unlock path. Below API 21 it starts the
 * lock activity with the locked app's package and class names. On newer versions it removes the
 * overlay and sends a local broadcast instead. Either way the long press is reported as consumed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.braverex.safebox.applock.BkavLockActivity;
import com.braverex.safebox.applock.LockAppFakeCrashReceiver;

public final class FakeCrashLongClickListener2 implements View.OnLongClickListener {
    final LockAppFakeCrashReceiver receiver;
    final Context context;

    public FakeCrashLongClickListener2(LockAppFakeCrashReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final boolean onLongClick(View view) {
        if(Build.VERSION.SDK_INT < 21) {
            Intent intent = new Intent(this.context, BkavLockActivity.class);
            intent.putExtra("package_name", this.receiver.packageName);
            intent.putExtra("class_name", this.receiver.className);
            // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP brings back
            // an existing instance instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent);
            return true;
        }

        // The overlay is removed only on this branch; below API 21 it is left in place.
        LockAppFakeCrashReceiver.windowManager.removeView(LockAppFakeCrashReceiver.fakeView);
        Intent intent = new Intent("bkav.bms.lockapp");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this.context);
        manager.sendBroadcast(intent);
        return true;
    }
}
