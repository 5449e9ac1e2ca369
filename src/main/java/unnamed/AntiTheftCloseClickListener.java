package unnamed;

import android.view.View;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;

public final class AntiTheftCloseClickListener implements View.OnClickListener {
    final AntiTheftFragment fragment;

    public AntiTheftCloseClickListener(AntiTheftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AntiTheftFragment.invokeClose(fragment);
    }
}
