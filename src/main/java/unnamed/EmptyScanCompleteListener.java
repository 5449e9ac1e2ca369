/*
 * Gives the storage scanner's completion listener an empty body, so finishing that scan changes no
 * fragment state.
 */
package unnamed;

final class EmptyScanCompleteListener implements ScanCompleteListener
{
    final CleanerFragment fragment;

    //CONSTRUCTOR

    EmptyScanCompleteListener(final CleanerFragment fragment)
    { this.fragment = fragment; }

    //PUBLIC METHODS

    @Override
    public final void onScanComplete(){}
}
