package unnamed;

import android.view.View;

import com.braverex.networkmoniter.Networkmoniter;

public final class CloseClickListener6 implements View.OnClickListener {
    public CloseClickListener6(Networkmoniter activity1) {
        this.activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final Networkmoniter activity;
}
