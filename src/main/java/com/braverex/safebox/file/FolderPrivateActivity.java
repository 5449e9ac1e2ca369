/*
 * Shows the list of private folders and toggles it between a normal mode and a selection mode.
 * onCreate fills in the shared layout, hands this activity to every button and list listener, and
 * creates the adapter over entries. It then starts a FolderPrivateLoadTask built with this
 * activity. onResume empties entries and starts a fresh task whenever the previous one is no
 * longer running, so the list is loaded again each time the screen comes back.
 */
package com.braverex.safebox.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppIdReader;
import unnamed.DeleteFolderClickListener;
import unnamed.DialogDismissListener2;
import unnamed.Drawables;
import unnamed.EditModeToggleListener2;
import unnamed.FinishActivityListener;
import unnamed.FolderPrivateClickListener;
import unnamed.FolderPrivateEntry;
import unnamed.FolderPrivateEntryAdapter;
import unnamed.FolderPrivateItemClickListener;
import unnamed.FolderPrivateItemLongClickListener;
import unnamed.FolderPrivateLoadTask;
import unnamed.LayoutIds5;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.WidgetHelper;
import unnamed.StringIds;

public class FolderPrivateActivity extends Activity {
	public FolderPrivateLoadTask loadTask;

	public RelativeLayout buttonBar;
	public RelativeLayout descriptionLayout;
	public LinearLayout privateButtons;
	public ListView listView;
	public FolderPrivateEntryAdapter adapter;

	/**
	 * 0 means normal mode and 1 means selection mode, matching modeOff and modeOn.
	 */
	public int editMode = 0;
	private final int modeOn = 1;
	private final int modeOff = 0;

	public Context context;
	/**
	 * The adapter holds this same list object, so it is cleared in place and never replaced.
	 */
	public List<FolderPrivateEntry> entries = new ArrayList<FolderPrivateEntry>();
	public List<FolderPrivateEntry> checkedItems = new ArrayList<FolderPrivateEntry>();

	public String password = "";
	public PrefStore keyManager;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		keyManager = PrefStore.getInstance(this);
		password = new String(AppIdReader.readAppId(this));
		setContentView(LayoutIds5.file_private_layout);
		WidgetHelper.bindHomepageButton(this);

		((ImageView) findViewById(ResourceIds5.iv_icon))
		.setImageResource(Drawables.foler_icon);
		((TextView) findViewById(ResourceIds5.tv_main_title))
		.setText(getString(StringIds.folder_private));

		((LinearLayout) findViewById(ResourceIds5.bt_back))
		.setOnClickListener(new FinishActivityListener(this));

		buttonBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
		privateButtons = (LinearLayout) findViewById(ResourceIds5.ll_private_button);
		((TextView) findViewById(ResourceIds5.description_tv))
		.setText(Html.fromHtml(getString(StringIds.folder_description)));

		// Built before any listener can fire; onClickEdit calls notifyDataSetChanged on it without
		// a null check.
		adapter = new FolderPrivateEntryAdapter(this, entries);

		listView = (ListView) findViewById(ResourceIds5.lv_file);

		((Button) findViewById(ResourceIds5.btn_restore))
		.setOnClickListener(new FolderPrivateClickListener(this));
		((Button) findViewById(ResourceIds5.btn_delete))
		.setOnClickListener(new DeleteFolderClickListener(this));
		((Button) findViewById(ResourceIds5.btn_cancel))
		.setOnClickListener(new EditModeToggleListener2(this));

		listView.setOnItemClickListener(new FolderPrivateItemClickListener(this));
		listView.setOnItemLongClickListener(new FolderPrivateItemLongClickListener(this));

		// An AsyncTask instance can be executed only once, which is why onResume creates a new one
		// for each reload.
		loadTask = new FolderPrivateLoadTask(this);
		loadTask.execute();
	}

	/**
	 * Starts the import screen without a path extra and closes this list.
	 */
	public void onClickAdd(View v) {
		Intent intent = new Intent(this, FolderImportActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Mode 1 hides the add/edit bar and shows the restore/delete/cancel row; calling again
	 * restores the normal bar, and the adapter is told to redraw.
	 */
	public void onClickEdit(View v) {

		if (editMode == modeOff) {
			editMode = modeOn;
			buttonBar.setVisibility(View.GONE);
			privateButtons.setVisibility(View.VISIBLE);
		} else {
			editMode = modeOff;
			buttonBar.setVisibility(View.VISIBLE);
			privateButtons.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same dialog pattern as elsewhere, using the folder help text and a listener that is handed
	 * the dialog.
	 */
	public void onClickHelp(View v) {
		final View helpView = View.inflate(context, LayoutIds5.help_dialog, null);
		TextView title = (TextView) helpView.findViewById(ResourceIds5.help_dialog_title);
		TextView message = (TextView) helpView.findViewById(ResourceIds5.help_dialog_message);
		Button okButton = (Button) helpView.findViewById(ResourceIds5.help_dialog_cancle);

		title.setText(getString(StringIds.folder_private));
		message.setText(Html.fromHtml(getString(StringIds.help_private_folder)));

		final Dialog help = new Dialog(context);
		help.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		help.setContentView(helpView);
		help.show();

		okButton.setOnClickListener(new DialogDismissListener2(this, help));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Passing 0, 0 disables the closing animation on every finish.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * execute sets the status to RUNNING at once, so the resume that follows onCreate skips the
	 * reload. A later resume after the task has finished empties entries first, so the new load
	 * does not add to the old rows.
	 */
	protected void onResume() {
		// Reload the folder list unless a load is already running
		if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			entries.clear();
			loadTask = new FolderPrivateLoadTask(this);
			loadTask.execute();
		}
		super.onResume();
	}
}
