/*
 * Private note list screen. It shows notes in a grid through NoteAdapter and fills them with a
 * NoteLoadTask started in onCreate and restarted on each resume. The public fields (notes,
 * adapter, editMode, the bars) are handed to the listener classes, which receive this activity. An
 * edit toggle swaps the add/edit bar for the delete/cancel buttons. The add button opens the
 * import screen, and the help button shows a dialog.
 */
package com.braverex.safebox.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.PrivateNote;
import unnamed.NoteBackClickListener;
import unnamed.ExitSelectModeListener;
import unnamed.DeleteNoteClickListener;
import unnamed.NoteItemClickListener;
import unnamed.DismissDialogListener3;
import unnamed.NoteLoadTask;
import unnamed.NoteViewHolder;
import unnamed.NoteAdapter;
import unnamed.WidgetHelper;
import unnamed.ResourceIds5;
import unnamed.LayoutIds5;
import unnamed.StringIds;

public class BkavPrivateNoteActivity extends Activity {
	private TextView descriptionText;

	/*
	 * Widget
	 */

	public GridView noteGrid;
	public RelativeLayout addEditBar;
	public RelativeLayout descriptionLayout;
	public LinearLayout buttonLayout;

	Button deleteButton;
	Button cancelButton;
	LinearLayout backLayout;

	/*
	 * Class, datatype
	 */
	public Context context;
	/**
	 * Emptied in onResume just before a new load task starts, so a reload does not append to stale
	 * entries.
	 */
	public ArrayList<PrivateNote> notes;
	public NoteViewHolder noteSource;
	public NoteAdapter adapter;
	public NoteLoadTask loadTask;

	/**
	 * Holds editModeOff (0) or editModeOn (1); onClickEdit flips it and refreshes the grid.
	 */
	public int editMode = 0;
	private final int editModeOn = 1;
	private final int editModeOff = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// Created before the layout is set; it is attached to the grid once the grid is found.
		adapter = new NoteAdapter(this);
		setContentView(LayoutIds5.note_private_layout);

		WidgetHelper.bindHomepageButton(this);

		this.notes = new ArrayList<PrivateNote>();

		noteGrid = (GridView) findViewById(ResourceIds5.note_list_view);
		noteGrid.setAdapter(adapter);
		addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
		buttonLayout = (LinearLayout) findViewById(ResourceIds5.note_private_layout_button);

		descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
		descriptionText = (TextView) findViewById(ResourceIds5.description_tv);
		descriptionText.setText(Html.fromHtml(getString(StringIds.note_description)));

		backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
		backLayout.setOnClickListener(new NoteBackClickListener(this));

		this.loadTask = new NoteLoadTask(this);

		deleteButton = (Button) findViewById(ResourceIds5.note_btn_delete);
		cancelButton = (Button) findViewById(ResourceIds5.note_btn_cancel);

		cancelButton.setOnClickListener(new ExitSelectModeListener(this));
		deleteButton.setOnClickListener(new DeleteNoteClickListener(this));

		noteGrid.setOnItemClickListener(new NoteItemClickListener(this));

		loadTask = new NoteLoadTask(this);
		// Android calls onResume right after onCreate; this task is then normally still RUNNING,
		// so onResume skips a second load.
		loadTask.execute();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// An AsyncTask instance runs only once, so each reload needs a new one. Skipping while a
		// load runs keeps two tasks from filling the same list.
		if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
			notes.clear();
			loadTask = new NoteLoadTask(this);
			loadTask.execute();
		}

		super.onResume();
	}

	public void onClickAdd(View v) {
		Intent intent = new Intent(context,	BkavPrivateNoteImportActivity.class);
		// The flag lets the start work from any context; here the context is this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void onClickEdit(View v) {
		// notifyDataSetChanged in either branch makes the grid rebind its items so they can
		// reflect the new mode.
		if (editMode == editModeOff) {
			editMode = editModeOn;
			addEditBar.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			editMode = editModeOff;
			addEditBar.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}
	public void onClickHelp(View v) {
		View helpView = View.inflate(context, LayoutIds5.help_dialog, null);
		TextView helpTitle = (TextView) helpView.findViewById(ResourceIds5.help_dialog_title);
		TextView helpContent = (TextView) helpView.findViewById(ResourceIds5.help_dialog_message);
		Button helpCancel = (Button) helpView.findViewById(ResourceIds5.help_dialog_cancle);

		helpTitle.setText(getString(StringIds.note_private));
		helpContent.setText(Html.fromHtml(getString((StringIds.help_private_note))));

		Dialog dialog = new Dialog(context);
		// A transparent window background leaves only the inflated help layout's own background
		// visible.
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(helpView);
		dialog.show();

		// The listener receives the dialog so the cancel button can close it.
		helpCancel.setOnClickListener(new DismissDialogListener3(this, dialog));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home opens the launcher and finishes this screen; the key is then still passed to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Sets status 1 through AppUtils before the default back handling finishes the activity.
		AppUtils.setStatus(1);
		super.onBackPressed();
	}
}
