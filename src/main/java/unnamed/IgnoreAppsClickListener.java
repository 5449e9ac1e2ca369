/*
 * Opens the ignored-apps list screen with an explicit intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.antivirus.IgnoreAppsList;

final class IgnoreAppsClickListener implements View.OnClickListener {
    final ScanFragment fragment;

    IgnoreAppsClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The application context only builds the intent. The fragment launches it, so the
        // activity starts from the fragment's host.
        Intent install = new Intent(fragment.getActivity().getApplicationContext(),
                IgnoreAppsList.class);
        fragment.startActivity(install);
    }
}
