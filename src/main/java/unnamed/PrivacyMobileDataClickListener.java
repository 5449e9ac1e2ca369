package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.braverex.privacy.PrivacyActivity;

final class PrivacyMobileDataClickListener implements View.OnClickListener {
    final PrivacyFragment fragment;

    PrivacyMobileDataClickListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int num;
        // Below Froyo the group is always reported empty and the count is not read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
        else {
            // The text must be a plain integer, or parseInt throws.
            num = Integer.parseInt(fragment.mobileDataNumberText.getText().toString());
            if (num == 0) {
                fragment.showMessage(fragment.getString(StringIds3.no_app_in_group));
            } else {
                // type_show 7 picks the group to show. A recorded login (above 0) is set to 2.
                fragment.prefs.putInt("type_show", 7);
                if (fragment.prefs.getInt("LoginOk", 0) > 0)
                    fragment.prefs.putInt("LoginOk", 2);
                Intent intent = new Intent(fragment.getActivity(), PrivacyActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}
