package com.braverex.antispam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;

import unnamed.AppPrefs;
import unnamed.BlockDatabaseAdapter;
import unnamed.DeleteRuleClickListener;

/**
 * The list of time-block rules (at most three): each rule's name, days and hours; the first rule
 * can be removed.
 */
public class TimeBlockRules extends Activity {

    public BlockDatabaseAdapter ruleDatabase;
    public Cursor ruleCursor;
    /** Name of the rule the delete button acts on. */
    public String selectedRuleName;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public View ruleDetailLayout;
    public View ruleMenuLayout;
    TextView[] ruleTexts;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_block_rules);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        ruleDatabase = new BlockDatabaseAdapter(this);
        ruleDetailLayout = findViewById(R.id.rule1Layout);
        ruleMenuLayout = findViewById(R.id.removeruletextview);
        emptyText = (TextView) findViewById(R.id.add_rule_meaning_textview);
        ruleTexts = new TextView[] { (TextView) findViewById(R.id.textView_rule1),
                (TextView) findViewById(R.id.textView_rule2), (TextView) findViewById(R.id.textView_rule3) };
        ruleMenuLayout.setOnClickListener(new DeleteRuleClickListener(this));
        findViewById(R.id.back_timeblock_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshRules(this);
    }

    @Override
    protected void onPause() {
        AppPrefs settings = AppPrefs.getInstance(this);
        if (settings.getInt("LoginOk", 0) != 3) {
            settings.putInt("LoginOk", 0);
        }
        super.onPause();
    }

    /** Shows the stored rules: "name: days, start-end"; with none, only the hint. */
    public static void refreshRules(TimeBlockRules rules) {
        rules.ruleDatabase.open2();
        Cursor cursor = rules.ruleDatabase.getTimeBlocks();
        int shown = 0;
        if (cursor != null) {
            while (cursor.moveToNext() && shown < rules.ruleTexts.length) {
                rules.ruleTexts[shown].setText(describe(rules, cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
                rules.ruleTexts[shown].setVisibility(View.VISIBLE);
                shown++;
            }
            cursor.close();
        }
        rules.ruleDatabase.close();
        for (int i = shown; i < rules.ruleTexts.length; i++) {
            rules.ruleTexts[i].setVisibility(View.GONE);
        }
        rules.ruleDetailLayout.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
        rules.ruleMenuLayout.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
        rules.emptyText.setVisibility(shown > 0 ? View.GONE : View.VISIBLE);
    }

    static String describe(TimeBlockRules rules, String name, int weekDays, int start, int end) {
        int[] dayNames = { R.string.th2, R.string.th3, R.string.th4, R.string.th5, R.string.th6, R.string.th7, R.string.th8 };
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((weekDays & (1 << i)) != 0) {
                if (days.length() > 0) {
                    days.append(", ");
                }
                days.append(rules.getString(dayNames[i]));
            }
        }
        return name + ": " + days + "  " + String.format("%02d:%02d - %02d:%02d", start / 60, start % 60, end / 60, end % 60);
    }
}
