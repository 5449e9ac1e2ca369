package unnamed;

import android.view.View;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;

public final class AntiTheftLoginClickListener implements View.OnClickListener {
    final AntiTheftFragment fragment;

    public AntiTheftLoginClickListener(AntiTheftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AntiTheftFragment.invokeLogin(fragment);
    }
}
