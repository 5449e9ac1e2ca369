/*
 * Shows one of three spam rule lists from BlockDatabaseAdapter, chosen by the view_list_rule
 * extra: blacklisted numbers, whitelisted numbers or blocked words. onCreate builds an empty list
 * and a RuleSpamAdapter and attaches the item-click listener. It then loads the chosen rules
 * synchronously on the main thread, and each loader notifies the adapter once at its end. Helpers
 * that receive this activity reach the list and adapter through static getters and can call
 * updateEmptyView after removing items. LoginOk is handled on pause and on Back by the same rule
 * as in CallLogSmsActivity.
 */
package com.braverex.antispam;

import com.braverex.mobile.bms.batman.R;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AccessibilityPreferences;
import unnamed.AppPrefs;
import unnamed.BlockDatabaseAdapter;
import unnamed.CloseClickListener2;
import unnamed.ContentHolder;
import unnamed.RuleItemClickListener;
import unnamed.RuleSpamAdapter;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.WidgetHelper;

public class ListRuleSpamActivity extends Activity {
	public AppPrefs preferences;
	public AccessibilityPreferences dataManager;
    /**
     * This is created only when preferences.getBuildBphone(false) returns true; otherwise it stays
     * null.
     */
    public BackupManager backupManager;

	public int listType = 0;
	TextView tvTitle;
	/**
	 * Each item holds a number in firstText, column 1 of its row in secondText, and a block-type
	 * label, an empty string or a word in thirdText, depending on the loader.
	 */
	private ArrayList<ContentHolder> ruleList = null;
	private RuleSpamAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = AppPrefs.getInstance(this);
		dataManager = AccessibilityPreferences.getInstance(this);

		final Intent extra = getIntent();
		// 1: black list, 2: white list, other: word rules
		listType = extra.getIntExtra("view_list_rule", 1);

		setContentView(R.layout.activity_list_rule_spam);

		final ImageButton ibBack = (ImageButton) findViewById(ViewIds.ib_activity_list_rule_spam_back);
		ibBack.setOnClickListener(new CloseClickListener2(this));

		tvTitle = (TextView) findViewById(ViewIds.tv_activity_list_rule_spam_title);
		if (listType == 1) {
			tvTitle.setText(getString(StringIds.click_to_remove_black_title));
		} else if(listType == 2){
			tvTitle.setText(getString(StringIds.click_to_remove_white_title));
		} else{
			tvTitle.setText(getString(StringIds.click_to_remove_word_title));
		}

		ruleList = new ArrayList<>();
		adapter = new RuleSpamAdapter(
				ListRuleSpamActivity.this, ListRuleSpamActivity.this,
				R.layout.row_rule_spam_info, ruleList);

		final ListView listView = (ListView) findViewById(ViewIds.lv_activity_list_rule_spam_content);
		final TextView tvEmpty = (TextView) findViewById(ViewIds.tv_activity_list_rule_spam_empty);
		// The empty view takes the list's place while the adapter has no items, for example when
		// the chosen table has no rows.
		tvEmpty.setText(StringIds.empty_list_2);
		listView.setEmptyView(tvEmpty);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RuleItemClickListener(this));

		// Loading runs after the adapter is attached, so the notifyDataSetChanged call at the end
		// of each loader refreshes the visible list.
		if (listType == 1)
			loadBlackList(ListRuleSpamActivity.this);
		else if(listType == 2)
			loadWhiteList(ListRuleSpamActivity.this);
		else
			loadWordRules(ListRuleSpamActivity.this);

		if(preferences.getBuildBphone(false))
		{
			if (backupManager == null)
			{
				backupManager = new BackupManager(getApplicationContext());
			}
		}
	}

	@Override
	protected void onStart() {
		if (preferences.getBuildLog(false)) {
			WidgetHelper.appendBmsLog("LOG::"
					+ "ViewList" + "::" + "onStart()");
		}
		super.onStart();
	}

	/**
	 * Copies only column 0 of each row into thirdText and leaves firstText and secondText unset.
	 * Rows are walked by count rather than by the result of moveToNext. An exception ends the walk
	 * but keeps the rows already added, and the finally block closes the cursor before the
	 * database is closed.
	 */
	private void loadWordRules(final Context actContext) {
		int i, count;
		final BlockDatabaseAdapter db;
		db = new BlockDatabaseAdapter(actContext);
		db.open2();
		final Cursor cursor = db.getWords();

		if (cursor != null) {
			try {
				count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					for (i = 0; i < count; i++) {

						ContentHolder contactInfo = new ContentHolder((byte) 0);
						contactInfo.thirdText = cursor.getString(0);
						ruleList.add(contactInfo);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		db.close();

		adapter.notifyDataSetChanged();
	}

	/**
	 * Walks the rows the same way as loadWordRules. Column 0 becomes the number, column 1 goes to
	 * secondText, and thirdText is set to empty.
	 */
	private void loadWhiteList(final Context actContext) {
		int i, count;
		final BlockDatabaseAdapter db;
		db = new BlockDatabaseAdapter(actContext);
		db.open2();
		final Cursor cursor = db.getWhitelist();

		if (cursor != null) {
			try {
				count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					for (i = 0; i < count; i++) {
						final String phoneNumber = cursor.getString(0);
						ContentHolder contactInfo = new ContentHolder((byte) 0);
						contactInfo.firstText = phoneNumber;
						contactInfo.secondText = cursor.getString(1);
						contactInfo.thirdText = "";
						ruleList.add(contactInfo);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		db.close();

		adapter.notifyDataSetChanged();
	}

	/**
	 * Column 2 picks the label: 1 gives sms_block_, 2 gives call_block_ and 3 gives
	 * sms_call_block. Any other value leaves thirdText as ContentHolder created it.
	 */
	private void loadBlackList(final Context actContext) {
		int i, count;
		final BlockDatabaseAdapter db;
		db = new BlockDatabaseAdapter(actContext);
		db.open2();
		final Cursor cursor = db.getBlacklist();
		if (cursor != null) {
			try {
				count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					for (i = 0; i < count; i++) {
						final String phoneNumber = cursor.getString(0);
						ContentHolder contactInfo = new ContentHolder((byte) 0);
						contactInfo.firstText = phoneNumber;
						final int type = cursor.getInt(2);
						switch(type) {
						case 1:
							contactInfo.thirdText = getString(StringIds.sms_block_);
							break;
						case 2:
							contactInfo.thirdText = getString(StringIds.call_block_);
							break;
						case 3:
							contactInfo.thirdText = getString(StringIds.sms_call_block);
							break;
						}
						contactInfo.secondText = cursor.getString(1);
						ruleList.add(contactInfo);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		db.close();

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		// LoginOk is cleared to 0 on pause unless Back has marked it 3.
		if (preferences.getInt("LoginOk", 0) != 3) {
			preferences.putInt("LoginOk", 0);
		}

		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& preferences.getInt("LoginOk", 0) != 0) {
			preferences.putInt("LoginOk", 3);
		}
		return super.onKeyDown(keyCode, event);
    }

	public static ArrayList getRuleList(final ListRuleSpamActivity context) {
		return context.ruleList;
	}

	public static RuleSpamAdapter getAdapter(final ListRuleSpamActivity context) {
		return context.adapter;
	}

	/**
	 * When the list has become empty, the title is replaced with the empty-list string. A null or
	 * non-empty list leaves the title unchanged.
	 */
	public static void updateEmptyView(final ListRuleSpamActivity context) {
		// Show empty list if all contacts were removed
		if (context.ruleList != null
				&& context.ruleList.size() == 0) {
			context.tvTitle.setText(StringIds.empty_list_2);
		}
	}
}
