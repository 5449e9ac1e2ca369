/*
 * Hosts the spam-blocking screen with its blacklist, whitelist and content-word panels.
 * onCreateView binds the views, sets count labels from preferences and attaches one listener
 * object per control; each holds this fragment and works on its package-visible fields. The static
 * helpers check input and open confirmation dialogs whose callbacks do the database work. Pickers
 * set a fill flag, and the next onResume copies the chosen number into the right box, clears the
 * flag and refreshes the labels and the title.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class SpamFragment extends Fragment {

    /**
     * Static, so it is shared across instances and outlives any one view. onDestroyView nulls it
     * only while it still refers to this fragment's own button, which leaves a newer instance's
     * button alone.
     */
    public static ImageButton blockContentButton;
    /**
     * Panel layouts found in onCreateView; onResume picks the title from whether the blacklist or
     * whitelist panel is visible.
     */
    public RelativeLayout blacklistLayout;
    public RelativeLayout contentBlockLayout;
    public ImageButton backButton;
    public TextView titleText;
    public ImageButton viewBlockButton;
    public RelativeLayout whitelistLayout;
    public RelativeLayout timeBlockLayout;
    public RelativeLayout spamMainLayout;
    public RelativeLayout spamMenuLayout;
    /**
     * The names the main screen's back key uses: the spam menu and the three panels it opens.
     */
    public RelativeLayout mainLayout;
    /**
     * listLayout, detailLayout and optionLayout are set in onCreateView to the blacklist,
     * whitelist and content-block panels.
     */
    public RelativeLayout listLayout;
    public RelativeLayout detailLayout;
    public RelativeLayout optionLayout;
    /**
     * Parallel stacks filled by addToBackStack, newest entry at index 0, so index i of one list
     * pairs with index i of the other.
     */
    ArrayList<ViewGroup> backStackLayouts;
    ArrayList<ViewGroup> backStackMain;
    /**
     * Manual number entry area; onResume hides it when a picked contact number is shown instead.
     */
    RelativeLayout enterNumberLayout;
    /**
     * Preference object asked for build switches such as getBuildBphone and getBuildLog.
     */
    AppPrefs licenseChecker;
    /**
     * Created on first use by BlacklistRefreshTask and then reused.
     */
    BackupManager backupManager;
    CheckBox exceptContactCheckBox;
    EditText newWordEditBox;
    /**
     * The three fill flags are set before a picker opens; onResume checks each one, uses the
     * selected number and resets it to false.
     */
    boolean fillWhitelistNumber;
    EditText whitelistEditBox;
    CheckBox blockSmsCheckBox;
    CheckBox blockCallCheckBox;
    CheckBox blockSmsCheckBox1;
    CheckBox blockCallCheckBox1;
    CheckBox blockUnknownCheckBox;
    /**
     * Two labels filled by addContactBlacklist: index 0 for SMS blocking and index 1 for call
     * blocking.
     */
    CharSequence[] blockTypeLabels;
    Button addPhoneBlacklistButton;
    EditText blacklistEditBox;
    CheckBox blockCallContactCheckBox;
    CheckBox blockSmsContactCheckBox;
    Button addPhoneWhitelistButton;
    /**
     * Shared preference store for selected_name, selected_number, the list counts and the
     * block-type keys used by the helpers and callbacks.
     */
    AccessibilityPreferences prefs;
    /**
     * Bit mask where 1 means block SMS and 2 means block calls, e.g. 3 blocks both; 0 means
     * nothing is selected and the add helpers refuse to continue.
     */
    int blockType;
    boolean fillBlacklistNumber;
    boolean fillContactNumber;
    EditText blacklistContactEditBox;
    private Button addPhoneBlacklistContactButton;
    /**
     * Shown by onResume when a contact number is picked, and hidden again after a bulk add.
     */
    RelativeLayout enterNumberContactLayout;
    Button viewBlacklistButton;
    Button viewWhitelistButton;
    Button addNewWordButton;
    Button viewWordListButton;
    /**
     * The hosting activity, captured in onCreateView and passed to database adapters and helpers
     * as their context.
     */
    Context activity;
    private Button addWhitelistFromContactButton;
    private ImageButton whitelistButton;
    private ImageButton blacklistButton;
    private Button addBlacklistFromContactsButton;
    private Button addBlacklistFromNumberButton;
    private Button addBlacklistFromSmsButton;
    private Button addBlacklistFromCallLogButton;
    private TextView blacklistContactRangeTextView;
    private TextView addBlacklistFromCallLogTextView;
    private TextView addBlacklistFromSmsTextView;
    private CheckBox blockWapPushCheckBox;

    /**
     * Starts with empty back stacks and a two-slot label array; views are bound later, in
     * onCreateView.
     */
    public SpamFragment() {
        backStackMain = new ArrayList<>();
        backStackLayouts = new ArrayList<>();
        blockTypeLabels = new CharSequence[2];
    }

    public static void hideLayout(RelativeLayout layout) {
        layout.setVisibility(View.GONE);
    }

    public static void showLayout(RelativeLayout layout) {
        layout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context and the two preference singletons are fetched first, because the label code
        // below reads prefs.
        activity = getActivity();
        licenseChecker = AppPrefs.getInstance(activity);
        prefs = AccessibilityPreferences.getInstance(activity);
        WidgetHelper.applyLocale(activity);
        View view = inflater.inflate(R.layout.fragment_spam, container, false);
        // The title and back button are looked up by resource name in the hosting activity's
        // layout, not in the inflated view, so the activity must contain those ids.
        titleText = (TextView) getActivity().findViewById(getResources().getIdentifier("tv_layout_spam_open_title", "id", getActivity().getPackageName()));
        backButton = (ImageButton) getActivity().findViewById(getResources().getIdentifier("ib_layout_spam_back", "id", getActivity().getPackageName()));
        backButton.setOnClickListener(new BackClickListener8(this));
        spamMainLayout = (RelativeLayout) view.findViewById(ViewIds.spam_layout_main);
        viewWordListButton = (Button) view.findViewById(ViewIds.view_list_word);
        viewBlacklistButton = (Button) view.findViewById(ViewIds.view_blacklist_button);
        viewWhitelistButton = (Button) view.findViewById(ViewIds.view_whitelist_button);

        // The count is added in parentheses only when positive, e.g. 5 gives "<label> (5)"; zero
        // or no stored value shows the plain label.
        if (prefs.getInt("number_blacklist", 0) > 0) {
            viewBlacklistButton.setText(getString(StringIds.view_blacklist) + " (" + prefs.getInt("number_blacklist", 0) + ")");
        } else {
            viewBlacklistButton.setText(getString(StringIds.view_blacklist));
        }
        if (prefs.getInt("number_whitelist", 0) > 0) {
            viewWhitelistButton.setText(getString(StringIds.view_whitelist) + " (" + prefs.getInt("number_whitelist", 0) + ")");
        } else {
            viewWhitelistButton.setText(getString(StringIds.view_whitelist));
        }
        if (prefs.getInt("number_contentlist", 0) > 0) {
            viewWordListButton.setText(getString(StringIds.view_list_word) + " (" + prefs.getInt("number_contentlist", 0) + ")");
        } else {
            viewWordListButton.setText(getString(StringIds.view_list_word));
        }

        spamMenuLayout = (RelativeLayout) view.findViewById(ViewIds.spam_menu_layout);
        spamMainLayout = (RelativeLayout) view.findViewById(ViewIds.spam_layout_main);
        blacklistLayout = (RelativeLayout) view.findViewById(ViewIds.blacklist_layout);
        whitelistLayout = (RelativeLayout) view.findViewById(ViewIds.whitelist_layout);
        contentBlockLayout = (RelativeLayout) view.findViewById(ViewIds.content_block_layout);
        timeBlockLayout = (RelativeLayout) view.findViewById(ViewIds.time_block_layout);
        viewBlockButton = (ImageButton) view.findViewById(ViewIds.view_block_button);
        // The generic aliases point at the same objects as the specific fields, so changing either
        // changes the same view.
        mainLayout = spamMainLayout;
        listLayout = blacklistLayout;
        detailLayout = whitelistLayout;
        optionLayout = contentBlockLayout;
        whitelistButton = (ImageButton) view.findViewById(ViewIds.whitelist_button);
        blacklistButton = (ImageButton) view.findViewById(ViewIds.blacklist_button);
        blockContentButton = (ImageButton) view.findViewById(ViewIds.block_content_button);

        blacklistButton.setOnClickListener(new BlacklistButtonListener(this));
        whitelistButton.setOnClickListener(new WhitelistButtonListener(this));
        blockContentButton.setOnClickListener(new ContentButtonListener(this));
        viewBlockButton.setOnClickListener(new ViewBlockListener(this));

        addPhoneBlacklistButton = (Button) view.findViewById(ViewIds.add_phone_blacklist_button);
        addBlacklistFromCallLogButton = (Button) view.findViewById(ViewIds.add_blacklist_from_call_log);
        addBlacklistFromSmsButton = (Button) view.findViewById(ViewIds.add_blacklist_from_sms);
        viewBlacklistButton = (Button) view.findViewById(ViewIds.view_blacklist_button);
        blacklistEditBox = (EditText) view.findViewById(ViewIds.add_blacklist_editbox);
        blockSmsCheckBox = (CheckBox) view.findViewById(ViewIds.blocksms_blacklist_checkbox);
        blockCallCheckBox = (CheckBox) view.findViewById(ViewIds.blockcall_blacklist_checkbox);
        blockUnknownCheckBox = (CheckBox) view.findViewById(ViewIds.block_unknown_checkbox);
        blockSmsCheckBox1 = (CheckBox) view.findViewById(ViewIds.blocksms_blacklist_checkbox1);
        blockCallCheckBox1 = (CheckBox) view.findViewById(ViewIds.blockcall_blacklist_checkbox1);
        blockWapPushCheckBox = (CheckBox) view.findViewById(ViewIds.block_wappush);

        // The WAP-push box defaults to checked when no value is stored, and it is set before its
        // listener is attached, so this first value triggers no listener.
        blockWapPushCheckBox.setChecked(prefs.getBoolean("wap_push", true));

        addBlacklistFromNumberButton = (Button) view.findViewById(ViewIds.add_bacllist_from_number);
        addBlacklistFromContactsButton = (Button) view.findViewById(ViewIds.add_blacklist_from_contacts);

        enterNumberLayout = (RelativeLayout) view.findViewById(ViewIds.enter_number_layout);
        enterNumberContactLayout = (RelativeLayout) view.findViewById(ViewIds.enter_number_contact_layout);

        addPhoneBlacklistContactButton = (Button) view.findViewById(ViewIds.add_phone_blacklist_contact_button);
        blacklistContactRangeTextView = (TextView) view.findViewById(ViewIds.addrangenumbercontacttextblacklist);
        addBlacklistFromCallLogTextView = (TextView) view.findViewById(ViewIds.add_blacklist_from_call_log_textview);
        addBlacklistFromSmsTextView = (TextView) view.findViewById(ViewIds.add_blacklist_from_sms_textview);
        blockSmsContactCheckBox = (CheckBox) view.findViewById(ViewIds.blocksms_blacklist_contact_checkbox);
        blockCallContactCheckBox = (CheckBox) view.findViewById(ViewIds.blockcall_blacklist_contact_checkbox);
        blacklistContactEditBox = (EditText) view.findViewById(ViewIds.add_blacklist_contact_editbox);

        // The contact number box is read-only; it is filled only by onResume after a contact pick.
        blacklistContactEditBox.setFocusable(false);
        blacklistContactEditBox.setClickable(false);
        blacklistContactEditBox.setFocusableInTouchMode(false);
        blockSmsContactCheckBox.setText(getString(StringIds.block_sms));
        blockCallContactCheckBox.setText(getString(StringIds.block_call));
        // Each listener gets this fragment and calls back into its fields and static helpers.
        addPhoneBlacklistButton.setOnClickListener(new AddPhoneBlacklistListener(this));
        addBlacklistFromCallLogButton.setOnClickListener(new AddFromCallLogListener(this));
        addBlacklistFromSmsButton.setOnClickListener(new AddFromSmsListener(this));
        viewBlacklistButton.setOnClickListener(new ViewBlacklistListener(this));
        blockSmsCheckBox.setOnCheckedChangeListener(new BlockSmsCheckListener(this));
        blockCallCheckBox.setOnCheckedChangeListener(new BlockCallCheckListener(this));
        blockUnknownCheckBox.setOnCheckedChangeListener(new UnknownCheckListener(this));
        blockSmsCheckBox1.setOnCheckedChangeListener(new BlockSmsCheckListener1(this));
        blockCallCheckBox1.setOnCheckedChangeListener(new BlockCallCheckListener1(this));
        blockWapPushCheckBox.setOnCheckedChangeListener(new WapPushCheckListener(this));
        blacklistEditBox.setOnEditorActionListener(new BlacklistEditorActionListener(this));
        blacklistEditBox.addTextChangedListener(new BlacklistInputWatcher(this));
        addBlacklistFromNumberButton.setOnClickListener(new AddFromNumberListener(this));
        addBlacklistFromContactsButton.setOnClickListener(new AddFromContactsListener(this));
        addPhoneBlacklistContactButton.setOnClickListener(new AddContactBlacklistListener(this));
        blockSmsContactCheckBox.setOnCheckedChangeListener(new BlockSmsContactCheckListener(this));
        blockCallContactCheckBox.setOnCheckedChangeListener(new BlockCallContactCheckListener(this));
        addWhitelistFromContactButton = (Button) view.findViewById(ViewIds.add_whitelist_from_contact);
        addPhoneWhitelistButton = (Button) view.findViewById(ViewIds.add_phone_whitelist_button);
        whitelistEditBox = (EditText) view.findViewById(ViewIds.add_whitelist_editbox);
        viewWhitelistButton = (Button) view.findViewById(ViewIds.view_whitelist_button);
        addWhitelistFromContactButton.setOnClickListener(new AddWhitelistFromContactListener(this));
        addPhoneWhitelistButton.setOnClickListener(new AddPhoneWhitelistListener(this));
        viewWhitelistButton.setOnClickListener(new ViewWhitelistListener(this));
        whitelistEditBox.setOnEditorActionListener(new WhitelistEditorActionListener(this));
        whitelistEditBox.addTextChangedListener(new WhitelistInputWatcher(this));
        exceptContactCheckBox = (CheckBox) view.findViewById(ViewIds.except_contact_checkbox);
        addNewWordButton = (Button) view.findViewById(ViewIds.add_new_word_button);
        viewWordListButton = (Button) view.findViewById(ViewIds.view_list_word);
        newWordEditBox = (EditText) view.findViewById(ViewIds.add_new_word_editbox);
        exceptContactCheckBox.setOnCheckedChangeListener(new ExceptContactCheckListener(this));
        addNewWordButton.setOnClickListener(new AddNewWordListener(this));
        viewWordListButton.setOnClickListener(new ViewWordListListener(this));
        newWordEditBox.setOnEditorActionListener(new NewWordEditorActionListener(this));
        newWordEditBox.addTextChangedListener(new NewWordInputWatcher(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // getView still returns the view here, so the comparison tells whether the static button
        // belongs to this instance.
        if (view != null && blockContentButton == view.findViewById(ViewIds.block_content_button)) {
            blockContentButton = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        int blackListNumCount;
        // A null selected number clears the whitelist box; otherwise hyphens are removed, e.g.
        // "555-1234" becomes "5551234".
        if (fillWhitelistNumber) {
            fillWhitelistNumber = false;
            if (prefs.getSelectedNumber() != null) {
                String phone = prefs.getSelectedNumber().replaceAll("-", "");
                whitelistEditBox.setText(phone);
            } else {
                whitelistEditBox.setText("");
            }
        }

        // Same hyphen stripping for the blacklist box, then the flag is cleared so later resumes
        // leave the box alone.
        if (fillBlacklistNumber) {
            String phone = prefs.getSelectedNumber().replaceAll("-", "");
            blacklistEditBox.setText(phone);
            fillBlacklistNumber = false;
        }

        // The contact entry area replaces the manual one; an empty selection hides it again, so
        // neither area stays shown for an empty pick.
        if (fillContactNumber) {
            enterNumberContactLayout.setVisibility(View.VISIBLE);
            enterNumberLayout.setVisibility(View.GONE);
            String phone = prefs.getSelectedNumber();
            if (phone.length() == 0) {
                enterNumberContactLayout.setVisibility(View.GONE);
            } else {
                phone = phone.replaceAll("-", "");
                blacklistContactEditBox.setText(phone);
            }
            fillContactNumber = false;
        }

        // The counts are read again on every resume, since dialogs and callbacks may have changed
        // them while the fragment was paused.
        blackListNumCount = prefs.getInt("number_blacklist", 0);
        if (blackListNumCount > 0) {
            viewBlacklistButton.setText(getString(StringIds.view_blacklist) + " (" + Integer.toString(blackListNumCount) + ")");
        } else {
            viewBlacklistButton.setText(getString(StringIds.view_blacklist));
        }

        int whiteListNumCount = prefs.getInt("number_whitelist", 0);
        if (whiteListNumCount > 0) {
            viewWhitelistButton.setText(getString(StringIds.view_whitelist) + " (" + Integer.toString(whiteListNumCount) + ")");
        } else {
            viewWhitelistButton.setText(getString(StringIds.view_whitelist));
        }

        int nhcBlackListWordCount = prefs.getInt("number_contentlist", 0);
        if (nhcBlackListWordCount > 0) {
            viewWordListButton.setText(getString(StringIds.view_list_word) + " (" + Integer.toString(nhcBlackListWordCount) + ")");
        } else {
            viewWordListButton.setText(getString(StringIds.view_list_word));
        }

        // The blacklist panel wins if both panels are visible; when neither is, the general spam
        // title is used.
        if (blacklistLayout.getVisibility() == View.VISIBLE)
            titleText.setText(getString(StringIds.blacklist));
        else if (whitelistLayout.getVisibility() == View.VISIBLE)
            titleText.setText(getString(StringIds.whitelist));

        else {
            titleText.setText(getString(StringIds.spam_title));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the whitelist contact pick, is handled; any other code is ignored.
        switch (requestCode) {
            // contact picked for the whitelist
            case 1:
                // A null Intent means the picker returned nothing, so the preferences and the box
                // are left unchanged.
                if (data == null)
                    break;
                Uri contactUri = data.getData();
                String phone = WidgetHelper.getPhoneFromUri(activity, contactUri);
                String contactName = WidgetHelper.findContactName(activity, phone);
                // Name and number are both saved before the null check, so a failed number lookup
                // stores null as the selected number.
                prefs.putString("selected_name", contactName);
                prefs.putString("selected_number", phone);
                if (phone == null)
                    whitelistEditBox.setText("");
                else {
                    phone = phone.replaceAll("-", "");
                    // With a contact name the box shows e.g. "5551234 (Name)";
                    // WhitelistInputWatcher later cuts the stored number at the "(".
                    if (!contactName.equals("")) {
                        whitelistEditBox.setText(phone + " (" + contactName + ")");
                    } else {
                        whitelistEditBox.setText(phone);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both lists gain their entry at index 0 together, which keeps them the same length and paired
     * by index.
     */
    static void addToBackStack(SpamFragment fragment, ViewGroup layout, ViewGroup parentLayout) {
        fragment.backStackMain.add(0, layout);
        fragment.backStackLayouts.add(0, parentLayout);
    }

    /**
     * An empty word only shows a prompt; otherwise a confirm dialog shows the word in bold HTML,
     * and AddWordConfirmListener does the add.
     */
    static void addContentWord(SpamFragment fragment) {
        String word = fragment.newWordEditBox.getText().toString();
        if (word.length() == 0) {
            WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.enter_word));
        } else {
            String message = fragment.getString(StringIds.add) + " <b>" + word + "</b> " + fragment.getString(StringIds.to_wordblock);
            WidgetHelper.showDialogWithCallback(fragment.getActivity(), message, new AddWordConfirmListener(fragment, word));
        }
    }

    static void addPhoneBlacklist(SpamFragment fragment) {
        try {
            // The "type_block" preference supplies the default bits; 0 means no type is chosen,
            // and the dialog is not shown.
            fragment.blockType = fragment.prefs.getInt("type_block", 0);
            if (fragment.blockType == 0) {
                WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.select_atleast_block));
            } else {
                String number = fragment.blacklistEditBox.getText().toString();
                if (number.length() == 0) {
                    WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.enter_phone_number));
                } else {
                    String message = fragment.getString(StringIds.add) + " <b>" + number + "</b> " + fragment.getString(StringIds.to_blacklist);
                    ArrayList<String> typeNames = new ArrayList<>();
                    typeNames.add(fragment.getString(StringIds.sms_block_));
                    typeNames.add(fragment.getString(StringIds.call_block_));
                    // The dialog's boxes are pre-checked from the bits, e.g. blockType 2 gives
                    // {false, true}: calls only.
                    boolean[] types = new boolean[2];
                    types[0] = (fragment.blockType & 1) > 0;
                    types[1] = (fragment.blockType & 2) > 0;
                    WidgetHelper.showCheckListDialog(fragment.getActivity(), message, typeNames, types, new BlacklistCallback(fragment, number));
                }
            }
        } catch (Exception e) {
            // Any exception is logged only when getBuildLog(false) is true; otherwise it is
            // dropped silently.
            if (fragment.licenseChecker.getBuildLog(false)) {
                WidgetHelper.appendBmsLog("LOG::BMSActivity::addPhoneBlack()::Exception = " + e.getLocalizedMessage());
            }
        }
    }

    static void addContactBlacklist(SpamFragment fragment) {
        try {
            fragment.blockTypeLabels[0] = fragment.getString(StringIds.sms_block_);
            fragment.blockTypeLabels[1] = fragment.getString(StringIds.call_block_);
            // Contact adds take their default bits from the "blcnt" preference, not "type_block".
            fragment.blockType = fragment.prefs.getInt("blcnt", 0);
            if (fragment.blockType == 0) {
                WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.select_atleast_block));
            } else {
                // This text is used only for the message and the empty check;
                // BulkBlacklistCallback reads the entries from the selected-name preference.
                String numbers = fragment.blacklistContactEditBox.getText().toString();
                if (numbers.length() == 0) {
                    WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.enter_phone_number));
                } else {
                    String message = fragment.getString(StringIds.add) + " <b>" + numbers + "</b> " + fragment.getString(StringIds.to_blacklist);
                    ArrayList<String> typeNames = new ArrayList<>();
                    typeNames.add(fragment.getString(StringIds.sms_block_));
                    typeNames.add(fragment.getString(StringIds.call_block_));
                    boolean[] types = new boolean[2];
                    types[0] = (fragment.blockType & 1) > 0;
                    types[1] = (fragment.blockType & 2) > 0;
                    WidgetHelper.showCheckListDialog(fragment.getActivity(), message, typeNames, types, new BulkBlacklistCallback(fragment));
                }
            }
        } catch (Exception e) {
            if (fragment.licenseChecker.getBuildLog(false)) {
                WidgetHelper.appendBmsLog("LOG::BMSActivity::addPhoneBlack()::Exception = " + e.getLocalizedMessage());
            }
        }
    }

    static void addPhoneWhitelist(SpamFragment fragment) {
        try {
            String number = fragment.whitelistEditBox.getText().toString();
            // hidden service codes typed into the whitelist box
            if (number.equals("*#*#*#")) {
                fragment.licenseChecker.putInt("Account's Location", 0);
            } else if (!number.equals("***###")) {
                if (number.equals("******")) {
                    BlockDatabaseAdapter dbAdapter = new BlockDatabaseAdapter(fragment.activity);
                    dbAdapter.open2();
                    dbAdapter.runMaintenance();
                    dbAdapter.close();
                } else if (!number.equals("######")) {
                    number.equals("#####*");
                }
            }
            if (number.length() == 0) {
                WidgetHelper.showMessageDialog(fragment.getActivity(), fragment.getString(StringIds.enter_phone_number));
            } else {
                String message = fragment.getString(StringIds.add) + " <b>" + number + "</b> " + fragment.getString(StringIds.to_whitelist);
                // AddWhitelistConfirmListener does the actual add once the user confirms.
                WidgetHelper.showDialogWithCallback(fragment.getActivity(), message, new AddWhitelistConfirmListener(fragment, number));
            }
        } catch (Exception e) {
            // Exceptions are only printed; the user sees no dialog.
            e.printStackTrace();
        }
    }

}
