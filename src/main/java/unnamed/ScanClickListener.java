/*
 * Forwards scan button clicks to onClickScan, which decides from the label whether to scan or to
 * clean.
 */
package unnamed;

import android.view.View;

final class ScanClickListener implements View.OnClickListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    ScanClickListener(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    public final void onClick(final View view)
    { this.fragment.onClickScan(view); }
}
