/*
 * Switches the app language when the user picks a spinner item: it applies the matching locale to
 * the resources, stores the index under "language" and restarts BMSActivity. It acts only after
 * SpinnerTouchListener has set languageChanging, so selections made by code in onCreateView do not
 * restart anything.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.ui.activity.BMSActivity;

import java.util.Locale;

final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    final TrustedPhoneFragment fragment;

    LanguageSelectedListener(final TrustedPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, long id) {
        // Picking the index already stored does nothing, and the flag is still cleared below, so
        // each touch allows at most one change.
        if (fragment.languageChanging && position != fragment.prefs.getInt("language", 0)) {
            try {
                // Indexed by spinner position; positions 0 and 2 both map to English. Example:
                // position 3 gives "th". A position past the table throws, is ignored, and the
                // index is still saved.
                final String[] LANGUAGE_CODE = {"en", "vi", "en", "th", "hi", "ko", "ar", "id"};
                final Configuration config = fragment.getResources().getConfiguration();
                final DisplayMetrics dm = fragment.getResources().getDisplayMetrics();
                config.locale = new Locale(LANGUAGE_CODE[position]);
                fragment.getResources().updateConfiguration(config, dm);
            } catch (Exception ignored) {
            }
            fragment.prefs.putInt("language", position);
            SystemClock.sleep(100);
            fragment.getActivity().finish();
            Intent intent = new Intent(fragment.getActivity(), BMSActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        }
        fragment.languageChanging = false;
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
