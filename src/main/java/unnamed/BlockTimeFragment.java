/*
 * Hosts the time-block screen: a main layout, a private layout and a form for adding a time rule
 * by name, days, start time and end time. onViewCreated looks up the views, stores most of them in
 * public static fields and attaches one listener object per widget. Those listeners read and write
 * the static fields, dayMode and WidgetHelper's rule fields rather than holding their own view
 * references. onResume reloads the block rules and the "numberrule" count so the entry button and
 * the view-rule label match the stored data. onViewCreated must run before any listener fires,
 * because the listeners read the static widgets it fills.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

/**
 * The screen's behaviour lives in separate listener classes, most of which keep a reference back
 * to this fragment.
 */
public final class BlockTimeFragment extends Fragment {
    // buttons
    public static ImageButton backButton;
    /**
     * These widgets are static so that listeners without a fragment reference, such as the radio
     * and day checkbox listeners, can reach them. Each time the view is created they are
     * overwritten with the newest views.
     */
    public static ImageButton blockTimeButton;
    private ImageButton viewBlockButton;
    public static Button addRuleButton;
    public static Button viewRuleButton;

    // layouts
    public static RelativeLayout privateLayout;
    /**
     * Unlike the other layouts this one is per instance; BackKeyListener shows it, and returns
     * false when it is already visible.
     */
    RelativeLayout mainLayout;
    public static RelativeLayout timeBlockLayout;

    // text views
    public static TextView blockTimeButtonText;
    private TextView viewBlockLogText;
    private TextView ruleNameLabel;
    private TextView mondayText;
    private TextView tuesdayText;
    private TextView wednesdayText;
    private TextView thursdayText;
    private TextView fridayText;
    private TextView saturdayText;
    private TextView sundayText;
    private TextView startTimeLabel;
    private TextView endTimeLabel;

    /**
     * Mirrors the "timeblukc" preference: a ticked box stores 0 and an unticked box stores 1.
     */
    public static CheckBox knowCheckBox;
    public static CheckBox mondayCheckBox;
    public static CheckBox tuesdayCheckBox;
    public static CheckBox wednesdayCheckBox;
    public static CheckBox thursdayCheckBox;
    public static CheckBox fridayCheckBox;
    public static CheckBox saturdayCheckBox;
    public static CheckBox sundayCheckBox;

    /**
     * These buttons only show the picked times as text; the minute values themselves are kept in
     * WidgetHelper.ruleStartTime and ruleEndTime.
     */
    public static Button startTimeButton;
    public static Button todayEndTimeButton;
    public static Button nextDayEndTimeButton;
    /**
     * The two radios are kept exclusive by their own listeners, each of which unticks the other.
     */
    public static RadioButton todayRadio;
    public static RadioButton nextDayRadio;
    /**
     * AddRuleClickListener reads the rule name from this field and clears it after a successful
     * add.
     */
    EditText ruleNameEdit;

    Context context;
    View rootView;
    /**
     * Set to 3, 4 or 5 by the start, same-day end and next-day end picker listeners when they
     * open; the OK listener receives the same slot number as its own argument.
     */
    int pendingTimeSlot = 0;

    // 1: today, 2: next day
    public static int dayMode = 1;

    /**
     * Created on first use by AddRuleTask and reused for later backup requests.
     */
    BackupManager backupManager;

    /**
     * Each time the new-rule form opens, ShowNewRuleClickListener inserts at index 0 of both
     * lists: the shown layout goes into layoutList and the hidden one into layoutHistory.
     */
    ArrayList<ViewGroup> layoutList = new ArrayList<>();
    ArrayList<ViewGroup> layoutHistory = new ArrayList<>();

    /**
     * Both preference objects are fetched in onViewCreated; the listeners use rulePreferences for
     * "numberrule" and "timeblukc".
     */
    AppPrefs appSettings;
    AccessibilityPreferences rulePreferences;

    @Override
    @Nullable
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container, as Fragment expects; its
        // views are bound later in onViewCreated.
        return inflater.inflate(R.layout.fragment_private_layout, container, false);
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hosting activity serves as the context that listeners use for dialogs, the database
        // and the backup manager.
        this.context = getActivity();
        this.rootView = view;

        appSettings = AppPrefs.getInstance(this.context);
        rulePreferences = AccessibilityPreferences.getInstance(this.context);

        // The back button belongs to the activity's layout rather than the fragment's, so it is
        // found by resource name through getIdentifier and getActivity().findViewById.
        final int id = getResources().getIdentifier("ib_layout_private_back", "id", getActivity().getPackageName());
        backButton = (ImageButton) getActivity().findViewById(id);
        backButton.setOnClickListener(new BlockTimeBackClickListener(this));
        blockTimeButton = (ImageButton) view.findViewById(R.id.block_time_button);
        privateLayout = (RelativeLayout) view.findViewById(R.id.private_layout);
        mainLayout = (RelativeLayout) view.findViewById(R.id.privatemode_layout_main);
        timeBlockLayout = (RelativeLayout) view.findViewById(R.id.time_block_layout);
        viewBlockButton = (ImageButton) view.findViewById(R.id.view_block_button1);
        startTimeButton = (Button) view.findViewById(R.id.change_start_op1_button);
        todayEndTimeButton = (Button) view.findViewById(R.id.chanTrongNgay_But);
        nextDayEndTimeButton = (Button) view.findViewById(R.id.chanSangNgay_But);
        todayRadio = (RadioButton) view.findViewById(R.id.chanTrongNgay);
        nextDayRadio = (RadioButton) view.findViewById(R.id.chanSangNgay);
        mondayCheckBox = (CheckBox) view.findViewById(R.id.op1_t2_checkbox);
        tuesdayCheckBox = (CheckBox) view.findViewById(R.id.op1_t3_checkbox);
        wednesdayCheckBox = (CheckBox) view.findViewById(R.id.op1_t4_checkbox);
        thursdayCheckBox = (CheckBox) view.findViewById(R.id.op1_t5_checkbox);
        fridayCheckBox = (CheckBox) view.findViewById(R.id.op1_t6_checkbox);
        saturdayCheckBox = (CheckBox) view.findViewById(R.id.op1_t7_checkbox);
        sundayCheckBox = (CheckBox) view.findViewById(R.id.op1_t8_checkbox);
        viewRuleButton = (Button) view.findViewById(R.id.view_time_rule_button);
        ruleNameEdit = (EditText) view.findViewById(R.id.block_timename_edit);
        knowCheckBox = (CheckBox) view.findViewById(R.id.check_box_time_block_know);
        blockTimeButtonText = (TextView) view.findViewById(R.id.blocktimebuttontextview);
        viewBlockLogText = (TextView) view.findViewById(R.id.viewblocklogbuttontextview1);
        ruleNameLabel = (TextView) view.findViewById(R.id.nameruletextview);
        mondayText = (TextView) view.findViewById(R.id.op1_t2_textview);
        tuesdayText = (TextView) view.findViewById(R.id.op1_t3_textview);
        wednesdayText = (TextView) view.findViewById(R.id.op1_t4_textview);
        thursdayText = (TextView) view.findViewById(R.id.op1_t5_textview);
        fridayText = (TextView) view.findViewById(R.id.op1_t6_textview);
        saturdayText = (TextView) view.findViewById(R.id.op1_t7_textview);
        sundayText = (TextView) view.findViewById(R.id.op1_t8_textview);
        startTimeLabel = (TextView) view.findViewById(R.id.starttimetextview);
        endTimeLabel = (TextView) view.findViewById(R.id.endtimetextview);
        addRuleButton = (Button) view.findViewById(R.id.add_time_rule_button);

        todayRadio.setText(getString(R.string.block_today));
        nextDayRadio.setText(getString(R.string.block_next_day));
        ruleNameLabel.setText(getString(R.string.name));
        mondayText.setText(getString(R.string.th2));
        tuesdayText.setText(getString(R.string.th3));
        wednesdayText.setText(getString(R.string.th4));
        thursdayText.setText(getString(R.string.th5));
        fridayText.setText(getString(R.string.th6));
        saturdayText.setText(getString(R.string.th7));
        sundayText.setText(getString(R.string.th8));
        startTimeLabel.setText(getString(R.string.start_time));
        endTimeLabel.setText(getString(R.string.end_time));
        addRuleButton.setText(getString(R.string.addrule));
        // This listener is provisional: the rule check at the end of this method replaces it with
        // TimeBlockClickListener when any rules exist.
        blockTimeButton.setOnClickListener(new ShowNewRuleClickListener(this));
        viewBlockButton.setOnClickListener(new BlockTimeDiaryClickListener(this));
        startTimeButton.setOnClickListener(new StartTimeClickListener(this));
        todayEndTimeButton.setOnClickListener(new TodayEndTimeClickListener(this));
        // The radio listeners keep dayMode and the enabled state of the two end-time buttons in
        // step with each other.
        todayRadio.setOnCheckedChangeListener(new TodayRadioListener());
        nextDayRadio.setOnCheckedChangeListener(new NextDayRadioListener());
        nextDayEndTimeButton.setOnClickListener(new NextDayEndTimeClickListener(this));
        knowCheckBox.setOnCheckedChangeListener(new KnowCheckedListener(this));
        addRuleButton.setOnClickListener(new AddRuleClickListener(this));
        viewRuleButton.setOnClickListener(new TimeBlockClickListener(this));
        // Each day checkbox listener sets or clears its own bit in WidgetHelper.ruleTimeDay, with
        // values 1, 2, 4 and so on up to 64.
        mondayCheckBox.setOnCheckedChangeListener(new MondayCheckedListener());
        tuesdayCheckBox.setOnCheckedChangeListener(new TuesdayCheckedListener());
        wednesdayCheckBox.setOnCheckedChangeListener(new WednesdayCheckedListener());
        thursdayCheckBox.setOnCheckedChangeListener(new ThursdayCheckedListener());
        fridayCheckBox.setOnCheckedChangeListener(new FridayCheckedListener());
        saturdayCheckBox.setOnCheckedChangeListener(new SaturdayCheckedListener());
        sundayCheckBox.setOnCheckedChangeListener(new SundayCheckedListener());

        // The label shows the count in brackets only when it is positive, e.g. " (2)" for two
        // rules.
        int numRules = this.rulePreferences.getInt("numberrule", 0);

        if (numRules > 0) {
            viewRuleButton.setText(getString(R.string.viewrule) + " (" + numRules + ")");
        } else {
            viewRuleButton.setText(getString(R.string.viewrule));
        }

        // loadRules fills PhoneNumberFilter's static rule list, which getRules then returns.
        new PhoneNumberFilter();
        PhoneNumberFilter.loadRules(this.context);
        ArrayList<FilterRule> blockRules = PhoneNumberFilter.getRules();

        // With at least one rule, the entry button opens the rule list. With none, or with a null
        // list, it opens a blank new-rule form.
        if (blockRules != null && blockRules.size() > 0) {
            blockTimeButtonText.setText(getString(R.string.rules_list));
            blockTimeButton.setOnClickListener(new TimeBlockClickListener(this));
        } else {
            blockTimeButtonText.setText(getString(R.string.block_time));
            blockTimeButton.setOnClickListener(new ShowNewRuleClickListener(this));
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The root view has to be focusable and focused for its key listener to receive the back
        // key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        // A new BackKeyListener is attached on every resume and replaces the previous one.
        this.getView().setOnKeyListener(new BackKeyListener(this));

        // The rules are checked again on each resume so that the entry button follows rules added
        // or deleted while the screen was away.
        new PhoneNumberFilter();
        PhoneNumberFilter.loadRules(this.context);
        ArrayList<FilterRule> blockRules = PhoneNumberFilter.getRules();

        if (blockRules != null && blockRules.size() > 0) {
            blockTimeButtonText.setText(getString(R.string.rules_list));
            blockTimeButton.setOnClickListener(new TimeBlockClickListener(this));
        } else {
            blockTimeButtonText.setText(getString(R.string.block_time));
            blockTimeButton.setOnClickListener(new ShowNewRuleClickListener(this));
        }

        // Refreshes the view-rule label from the stored count, using the same rule as
        // onViewCreated.
        int ruleCount = this.rulePreferences.getInt("numberrule", 0);
        if (ruleCount > 0) {
            viewRuleButton.setText(getString(R.string.viewrule) + " (" + ruleCount + ")");
        } else {
            viewRuleButton.setText(getString(R.string.viewrule));
        }

        viewBlockLogText.setText(getString(R.string.view_block_log));

        int numRules = this.rulePreferences.getInt("numberrule", 0);
        if (numRules > 0) {
            viewRuleButton.setText(getString(R.string.viewrule) + " (" + numRules + ")");
        } else {
            viewRuleButton.setText(getString(R.string.viewrule));
        }
    }
}
