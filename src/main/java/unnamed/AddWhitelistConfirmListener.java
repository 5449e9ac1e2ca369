package unnamed;

/**
 * Confirmed whitelist number: refused when it is on the blacklist, otherwise added with the name
 * picked for it (selected_name), the count updated and the filter's lists rewritten.
 */
final class AddWhitelistConfirmListener implements ConfirmListener {

    final SpamFragment fragment;
    final String number;

    AddWhitelistConfirmListener(SpamFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public final void onConfirm() {
        // The box may show "number (name)"; only the number is stored.
        String phone = number;
        int bracket = phone.indexOf('(');
        if (bracket > 0) {
            phone = phone.substring(0, bracket);
        }
        phone = phone.replace(".", "").replace(" ", "").replace("-", "").replace("_", "");
        BlockDatabaseAdapter dbAdapter = new BlockDatabaseAdapter(fragment.activity);
        dbAdapter.open2();
        if (dbAdapter.isBlocked(phone, 3)) {
            dbAdapter.close();
            WidgetHelper.showMessageDialog(fragment.getActivity(), phone + " - " + fragment.getString(StringIds.conflictWhiteList));
            return;
        }
        String name = fragment.prefs.getSelectedName();
        fragment.prefs.putString("selected_name", "");
        long ret = dbAdapter.addWhitelistEntry(phone, name == null ? "" : name);
        int count = dbAdapter.countRows("nhcWhitelist");
        dbAdapter.close();
        fragment.whitelistEditBox.setText("");
        if (ret > -1) {
            fragment.prefs.putInt("number_whitelist", count);
            fragment.viewWhitelistButton.setText(fragment.getString(StringIds.view_whitelist) + " (" + count + ")");
            new Thread(new ListsRefreshTask(fragment)).start();
        }
        WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.add) + " <b>" + phone + "</b> " + fragment.getString(StringIds.to_whitelist));
    }

    @Override
    public final void onCancel() {
    }
}
