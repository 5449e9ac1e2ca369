/*
 * Turns the item picked in the scan-target list into a stored scan option, then triggers the scan
 * button's click handler.
 */
package unnamed;

final class ScanOptionsChoiceListener implements ListCallback {
    final ScanOptionsClickListener parent;

    ScanOptionsChoiceListener(ScanOptionsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onOptionSelected(int option) {
        // Index 0 is the sdcard item and stores 3. Index 1 is the installed-apps item and stores
        // 2. Other indices leave the value as set by the caller.
        if (option == 0)
            parent.fragment.prefs.putInt("OptionsScan", 3);
        else if (option == 1)
            parent.fragment.prefs.putInt("OptionsScan", 2);
        // performClick runs the scan button's listener as if it were tapped.
        if (parent.fragment.scanButton != null)
            parent.fragment.scanButton.performClick();
    }
}
