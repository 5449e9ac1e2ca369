package unnamed;

import android.view.View;

import com.braverex.mobile.bms.batman.ui.NumpadActivity;

public final class NumpadCreateClickListener implements View.OnClickListener {
    final NumpadActivity activity;

    public NumpadCreateClickListener(NumpadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickCreatePin(v);
    }
}
