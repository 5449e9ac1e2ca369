package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.networkmoniter.Networkmoniter;

final class NetworkMonitorClickListener implements View.OnClickListener {
    final PrivacyFragment fragment;

    NetworkMonitorClickListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The text must be a plain integer, or parseInt throws.
        int num = Integer.parseInt(fragment.accessInternetNumberText.getText().toString());
        if (num == 0) {
            fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
        } else {
            // type_show 6 picks the group to show. A recorded login (above 0) is set to 2 before
            // leaving.
            fragment.prefs.putInt("type_show", 6);
            if (fragment.prefs.getInt("LoginOk", 0) > 0)
                fragment.prefs.putInt("LoginOk", 2);
            Intent intent = new Intent(fragment.getActivity(), Networkmoniter.class);
            fragment.startActivity(intent);
        }
    }
}
