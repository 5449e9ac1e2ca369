package unnamed;

/**
 * Confirmed word: added to the word filter, the count on the button updated, and the filter's
 * word list and config files rewritten in the background.
 */
final class AddWordConfirmListener implements ConfirmListener {

    final SpamFragment fragment;
    final String word;

    AddWordConfirmListener(SpamFragment fragment, String word) {
        this.fragment = fragment;
        this.word = word;
    }

    @Override
    public final void onConfirm() {
        BlockDatabaseAdapter dbAdapter = new BlockDatabaseAdapter(fragment.activity);
        dbAdapter.open2();
        long ret = dbAdapter.addWord(word);
        int count = dbAdapter.countRows("nhcWords");
        dbAdapter.close();
        fragment.newWordEditBox.setText("");
        // 99 means a new row; an existing word is not added twice.
        if (ret == 99L) {
            fragment.prefs.putInt("number_contentlist", count);
            fragment.viewWordListButton.setText(fragment.getString(StringIds.view_list_word) + " (" + count + ")");
            new Thread(new ListsRefreshTask(fragment)).start();
        }
        WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.add) + " <b>" + word + "</b> " + fragment.getString(StringIds.to_wordblock));
    }

    @Override
    public final void onCancel() {
    }
}
