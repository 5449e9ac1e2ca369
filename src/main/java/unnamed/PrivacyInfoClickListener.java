package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.privacy.PrivacyActivity;

final class PrivacyInfoClickListener implements View.OnClickListener {
    final PrivacyFragment fragment;

    PrivacyInfoClickListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The text must be a plain integer, or parseInt throws.
        int num = Integer.parseInt(fragment.infoNumberText.getText().toString());
        if (num == 0) {
            fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
        } else {
            // type_show 2 picks the group to show. A recorded login (above 0) is set to 2.
            fragment.prefs.putInt("type_show", 2);
            if (fragment.prefs.getInt("LoginOk", 0) > 0)
                fragment.prefs.putInt("LoginOk", 2);
            Intent intent = new Intent(fragment.getActivity(), PrivacyActivity.class);
            fragment.startActivity(intent);
        }
    }
}
