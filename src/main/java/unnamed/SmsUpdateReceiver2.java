/*
 * Broadcast receiver for the update action sent by SmsObserver: after a one-second pause it posts
 * an empty message to the thread activity's main handler, so the conversation list can be
 * refreshed from there.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braverex.safebox.message.BkavThreadActivity;

public final class SmsUpdateReceiver2 extends BroadcastReceiver {

    public SmsUpdateReceiver2(BkavThreadActivity bkavThreadListActivity) {
        activity = bkavThreadListActivity;
    }

    public final void onReceive(Context context1, Intent intent) {
        if (intent.getAction().equals("bkav.bpb.main.update.sms")) {
            try {
                // The pause blocks the thread running onReceive; an interrupt cuts it short, and
                // the message is posted in either case.
                Thread.sleep(1000L);
            }
            catch (InterruptedException interruptedexception) { }
            BkavThreadActivity.getMainHandler(activity).sendMessage(BkavThreadActivity.getMainHandler(activity).obtainMessage());
        }
    }

    final BkavThreadActivity activity;
}
