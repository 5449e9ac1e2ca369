/*
 * Opens the password-change screen when the view is clicked. The activity is started through the
 * owning trusted-phone fragment, so it launches from that fragment's host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.setting.ChangePassActivity;

final class ChangePassClickListener implements View.OnClickListener {
    final TrustedPhoneFragment owner;

    private ChangePassClickListener(TrustedPhoneFragment owner) {
        this.owner = owner;
    }

    ChangePassClickListener(TrustedPhoneFragment owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), ChangePassActivity.class);
        owner.startActivity(intent);
    }
}
