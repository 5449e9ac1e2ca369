package unnamed;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.braverex.antivirus.ScheduleScanReceiver;

/**
 * When this scheduler option is ticked, it stores schedule mode 1, unticks the weekly and monthly
 * radios and cancels any scheduled scan broadcast. Unticking does nothing.
 */
public final class SchedulerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ScanFragment fragment;
    
    public SchedulerCheckListener(ScanFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    @TargetApi(16)
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.prefs.putInt("SchedulerScan", 1);
            // The fragment's own alarm is cancelled only if both the manager and the intent were
            // set.
            if (fragment.alarmManager != null && fragment.pendingIntent != null) {
                fragment.alarmManager.cancel(fragment.pendingIntent);
            }
            fragment.weeklyRadio.setChecked(false);
            fragment.monthlyRadio.setChecked(false);

            Intent intent = new Intent(fragment.getActivity().getApplicationContext(),
                    ScheduleScanReceiver.class);
            // Builds an intent with the same receiver and request code 0. AlarmManager matches
            // alarms by intent, so cancel below removes any alarm set with an equal intent.
            // FLAG_CANCEL_CURRENT also cancels any matching PendingIntent before this one is
            // created.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    fragment.getActivity().getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) fragment
                    .getActivity().getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);
        }
    }
}
