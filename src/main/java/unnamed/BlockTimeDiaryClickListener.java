/*
 * Opens PrivateDiaryActivity from the view-block button. Before it starts, a positive "LoginOk"
 * value in appSettings is set to 2, while zero or negative values are left as they are.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.antispam.PrivateDiaryActivity;

final class BlockTimeDiaryClickListener implements View.OnClickListener {
    final BlockTimeFragment fragment;

    BlockTimeDiaryClickListener(BlockTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), PrivateDiaryActivity.class);
        if (fragment.appSettings.getInt("LoginOk", 0) > 0) {
            fragment.appSettings.putInt("LoginOk", 2);
        }

        fragment.startActivity(intent);
    }
}
