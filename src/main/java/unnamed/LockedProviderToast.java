/*
 * When run, shows a short toast (duration 0, which is Toast.LENGTH_SHORT) with the
 * lock_locked_app_provider string from the provider's context.
 */
package unnamed;

import android.widget.Toast;

import com.braverex.safebox.applock.AppLockedProvider;

public final class LockedProviderToast implements Runnable {

    final AppLockedProvider provider;

    public LockedProviderToast(AppLockedProvider provider) {
        this.provider = provider;
    }

    public final void run() {
        Toast.makeText(provider.getContext(), provider.getContext().getString(StringIds.lock_locked_app_provider), 0).show();
    }
}
