/*
 * Lists one folder level of a password-protected zip archive and lets the user switch a selection
 * mode, start an import or read help. onCreate reads the archive path, a folder prefix and an old
 * path from the launching intent, and opens the archive with the password from AppIdReader. It
 * then keeps the headers under the prefix, sorts them and reduces them to topEntries, the rows
 * shown, with checkedStates holding one flag per row. The adapter, click listeners and button
 * listeners are each handed this activity rather than the lists themselves. A null prefix means
 * the archive root, and going back from the root reopens FolderPrivateActivity.
 */
package com.braverex.safebox.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppIdReader;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import unnamed.DeleteSelectedListener2;
import unnamed.DismissDialogListener2;
import unnamed.Drawables;
import unnamed.FileItemClickListener;
import unnamed.FileListAdapter2;
import unnamed.FileNameComparator;
import unnamed.FolderOpenBackListener;
import unnamed.LayoutIds5;
import unnamed.PrefStore;
import unnamed.RemoveFromZipListener;
import unnamed.ResourceIds5;
import unnamed.ToggleSelectModeListener;
import net.lingala.zip4j.model.FileHeader;
import unnamed.StringIds;

public class FolderOpen extends Activity {
	public Context context;
	/**
	 * Headers under currentHeader, in sorted order; topEntries is picked from this list.
	 */
	List<FileHeader> currentEntries;
	public RelativeLayout addEditBar;
	RelativeLayout descriptionLayout;
	TextView titleView;
	PrefStore keyManager;
	public LinearLayout privateButtons;
	ImageView icon;
	public FileListAdapter2 adapter;
	LinearLayout backButton;
	public ZipFile zipFile;
	public String password;
	public String zipPath;
	ListView listView;
	private Button restoreButton;
	private Button deleteButton;
	private Button cancelButton;
	/**
	 * Selection mode is on when editMode equals 1 and off when it equals 0.
	 */
	private final int modeOn = 1;
	private final int modeOff = 0;
	
	/**
	 * Rows shown in the list, one level deep, built once in onCreate.
	 */
	public List<FileHeader> topEntries = new ArrayList<FileHeader>();
	/**
	 * Parallel to topEntries: index i holds whether row i is checked.
	 */
	public List<Boolean> checkedStates = new ArrayList<Boolean>();
	/**
	 * onCreate overwrites this with the intent extra, so it becomes null when no prefix was
	 * passed, and null marks the archive root.
	 */
	public String currentHeader = "";
	public String oldPath;
	public int editMode = modeOff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		keyManager = PrefStore.getInstance(this);
		setContentView(LayoutIds5.file_private_layout);
		context = this;
		
		addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
		descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
		backButton = (LinearLayout) findViewById(ResourceIds5.bt_back);
		backButton.setOnClickListener(new FolderOpenBackListener(this));
		icon = (ImageView) findViewById(ResourceIds5.iv_icon);
		icon.setBackgroundResource(Drawables.foler_icon);
		privateButtons = (LinearLayout) findViewById(ResourceIds5.ll_private_button);

		// The password must be set on the archive before getFileHeaders is called below.
		password = new String(AppIdReader.readAppId(this));
		
		try {
			Intent intent = getIntent();
			zipPath = intent.getStringExtra("zip_file_extra");
			currentHeader = intent.getStringExtra("current_header");
			oldPath = intent.getStringExtra("old_path");
			
			zipFile = new ZipFile(zipPath);
			zipFile.setPassword(password);

			titleView = (TextView) findViewById(ResourceIds5.tv_main_title);
			titleView.setText(getString(StringIds.folder_private));

			listView = (ListView) findViewById(ResourceIds5.lv_file);

			restoreButton = (Button) findViewById(ResourceIds5.btn_restore);
			restoreButton.setOnClickListener(new RemoveFromZipListener(this));

			deleteButton = (Button) findViewById(ResourceIds5.btn_delete);
			deleteButton.setOnClickListener(new DeleteSelectedListener2(this));

			cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
			cancelButton.setOnClickListener(new ToggleSelectModeListener(this));

			List<FileHeader> entries = zipFile.getFileHeaders();
			// indexOf(...) == 0 is a prefix test: with prefix "a/", the name "a/x" is kept but
			// "b/a/x" is not.
			if (currentHeader != null) {
				currentEntries = new ArrayList<FileHeader>();
				for (int i = 0; i < entries.size(); i++) {
					if (entries.get(i).getFileName().indexOf(currentHeader) == 0) {
						currentEntries.add(entries.get(i));
					}
				}
			} else {
				// A copy: the archive's own list keeps the stored order that removeFile relies on.
				currentEntries = new ArrayList<FileHeader>(entries);
			}
			
			// The grouping below walks the entries in this order and hides an entry only when it
			// comes after a folder whose name it contains.
			Collections.sort(currentEntries, new FileNameComparator(this));
			
			// Inside a folder the loop starts at index 1, so the first sorted entry is never
			// listed, and the entry equal to the prefix is skipped too. While compare is still
			// "*", every name without "*" is listed, and the first directory becomes compare.
			// After that, names containing compare are hidden. Example with prefix "a/" and sorted
			// "a/", "a/b/", "a/b/z", "a/x": "a/b/" is listed and becomes compare, "a/b/z" is
			// hidden, and "a/x" is listed.
			if (currentHeader != null) {
				String compare = "*";
				for (int i = 1; i < currentEntries.size(); i++) {
					if (!currentHeader.equals(currentEntries.get(i).getFileName())) {
						if (!currentEntries.get(i).getFileName().contains(compare)) {topEntries.add(currentEntries.get(i));}
						if (currentEntries.get(i).isDirectory()) {
							if (!currentEntries.get(i).getFileName().contains(compare) || compare.equals("*")) {
								compare = currentEntries.get(i).getFileName();
							}
						}
					}
				}
			} else if (!currentEntries.isEmpty()) {
				// At the root the first sorted entry is always listed and becomes compare. A later
				// entry is hidden while its name contains compare anywhere, not only as a prefix,
				// and a directory that does not contain compare replaces it. Example: "a/", "a/x",
				// "b", "c/", "c/y" lists "a/", "b" and "c/".
				String compare = currentEntries.get(0).getFileName();
				topEntries.add(currentEntries.get(0));
				try {
					for (int i = 1; i < currentEntries.size(); i++) {
						if (!currentEntries.get(i).getFileName().contains(compare)) {
							topEntries.add(currentEntries.get(i));
						}
						if (currentEntries.get(i).isDirectory()) {
							if (!currentEntries.get(i).getFileName().contains(compare)) {
								compare = currentEntries.get(i).getFileName();
							}
						}
					}
				} catch (IndexOutOfBoundsException e) {}
			}
			
	    	// Exactly one false per row, so indices match topEntries.
	    	checkedStates = new ArrayList<Boolean>();
			for (int i = 0; i < topEntries.size(); i++) {
				checkedStates.add(false);
			}
			
			adapter = new FileListAdapter2(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new FileItemClickListener(this));

		} catch (ZipException e) {
			e.printStackTrace();
			Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * The import screen starts at the EXTERNAL_STORAGE environment path if it is set, else at the
	 * platform external storage directory, falling back to "/".
	 */
	public void onClickAdd(View v) {
		String externalStorage = System.getenv("EXTERNAL_STORAGE");
		String sdcardPath = externalStorage != null
				? new File(externalStorage).getAbsolutePath() : null;
		String path;
		if (sdcardPath != null) {
			path = sdcardPath;
		} else {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		final String defaultPath = path == null ? "/" : path;
		
		Intent fileIntent = new Intent(this, FolderImportActivity.class);
		fileIntent.putExtra("path", defaultPath);
		startActivity(fileIntent);
	}

	/**
	 * In mode 1 the add/edit bar hides and the restore/delete/cancel row shows; calling again
	 * reverses this. The null check covers an onCreate that hit a ZipException before the adapter
	 * was made.
	 */
	public void onClickEdit(View v) {
		if (editMode == modeOff) {
			editMode = modeOn;
			addEditBar.setVisibility(View.GONE);
			privateButtons.setVisibility(View.VISIBLE);
			
		} else {
			editMode = modeOff;
			addEditBar.setVisibility(View.VISIBLE);
			privateButtons.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a one-off dialog with a transparent window background and hands the dialog to the OK
	 * button's listener.
	 */
	public void onClickHelp(View v) {
		final View helpView = View.inflate(context,	LayoutIds5.help_dialog, null);
		TextView title = (TextView) helpView.findViewById(ResourceIds5.help_dialog_title);
		TextView message = (TextView) helpView.findViewById(ResourceIds5.help_dialog_message);
		Button okButton = (Button) helpView.findViewById(ResourceIds5.help_dialog_cancle);

		title.setText(getString(StringIds.file_private));
		message.setText(Html.fromHtml(getString(StringIds.help_private_file)));

		final Dialog help = new Dialog(context);
		help.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		help.setContentView(helpView);
		help.show();

		okButton.setOnClickListener(new DismissDialogListener2(this, help));
	}

	/**
	 * Passing 0, 0 turns off the closing animation for every finish call, including those made in
	 * onBackPressed.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onBackPressed() {
		// At the root (prefix null or empty) going back also starts the folder list screen; inside
		// a folder it only closes this screen.
		if ((currentHeader == null) || (currentHeader.equals(""))) {
			finish();
			Intent returnIntent = new Intent (getApplicationContext(), FolderPrivateActivity.class);
			startActivity(returnIntent);
		} else {
			finish();
		}
		super.onBackPressed();
	}
	
	protected void onResume() {
		super.onResume();
	}
}
