package unnamed;

import android.view.View;

import com.braverex.mobile.bms.batman.ui.AntiTheftFragment;

/**
 * "Forgot password" of the anti-theft panel: starts the password reset.
 */
public final class SearchSubmitClickListener implements View.OnClickListener {
    final AntiTheftFragment fragment;

    public SearchSubmitClickListener(AntiTheftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            new PasswordRecovery(fragment.getActivity()).recoverPassword();
        }
    }
}
