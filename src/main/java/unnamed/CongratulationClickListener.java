/*
 * Counts taps on the congratulation screen. The first tap replaces the message text with a string
 * plus the formatted date_end value, or 0 if that key is absent, and any later tap finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.braverex.ui.activity.CongratuationActivity;

public final class CongratulationClickListener implements View.OnClickListener {
    final CongratuationActivity activity;

    public CongratulationClickListener(CongratuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.counter++;
        // counter lives on the activity; starting from 0, the first tap makes it 1 and shows the
        // date, and the second makes it 2 and closes.
        if (this.activity.counter > 1) {
            this.activity.finish();
        } else {
            this.activity.messageView.setText(this.activity.getString(2131231413)
                    + WidgetHelper.formatDateMillis(AppPrefs
                    .getInstance(this.activity.getApplicationContext()).getLong(
                            "date_end", 0L)));
        }
    }
}
