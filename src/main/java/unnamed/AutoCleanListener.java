/*
 * Saves the auto-clean checkbox state: each change writes the new value under the AUTO_CLEAN key,
 * and onCreateView reads that key back to set the box.
 */
package unnamed;

import android.widget.CompoundButton;

final class AutoCleanListener implements CompoundButton.OnCheckedChangeListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    AutoCleanListener(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void onCheckedChanged(final CompoundButton button, final boolean checked)
    { AppPrefs.getInstance(this.fragment.getActivity()).putBoolean("AUTO_CLEAN", checked); }
}
