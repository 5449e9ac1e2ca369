package unnamed;

import android.view.View;

import com.braverex.mobile.bms.batman.ui.NumpadActivity;

public final class NumpadConfirmClickListener implements View.OnClickListener {
    final NumpadActivity activity;

    public NumpadConfirmClickListener(NumpadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickConfirmPin(v);
    }
}
