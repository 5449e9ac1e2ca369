package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.mobile.bms.batman.operating.LocationLogActivity;
import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;

public final class LocationLogClickListener implements View.OnClickListener {
    final AntiTheftFragment fragment;

    public LocationLogClickListener(AntiTheftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), LocationLogActivity.class);
        fragment.startActivity(intent);
    }
}
