package com.braverex.antivirus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutResources;
import unnamed.ResourceIds;
import unnamed.ScanExclusions;
import unnamed.StringResources;

/**
 * The apps and files the user chose to ignore (ScanExclusions); a tap asks to take one off the
 * list, so that scans check it again.
 */
public class IgnoreAppsList extends Activity {
	TextView labelView;
	ListView ignoredList;
	final List<ScanExclusions.Entry> entries = new ArrayList<ScanExclusions.Entry>();
	final List<String> names = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.ignore_apps_list_layout);
		labelView = (TextView) findViewById(ResourceIds.ignore_list_label);
		ignoredList = (ListView) findViewById(ResourceIds.ignoreapp_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		ignoredList.setAdapter(adapter);
		ignoredList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				confirmRemove(entries.get(position));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		reload();
	}

	void reload() {
		entries.clear();
		names.clear();
		entries.addAll(ScanExclusions.getAll(getApplicationContext()));
		for (ScanExclusions.Entry entry : entries) {
			names.add(entry.name);
		}
		labelView.setText(getString(StringResources.ignore_app_list) + " (" + entries.size() + ")");
		adapter.notifyDataSetChanged();
	}

	void confirmRemove(final ScanExclusions.Entry entry) {
		new AlertDialog.Builder(this)
				.setMessage(getString(StringResources.ask_remove_ignore_list) + "\n" + entry.name)
				.setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ScanExclusions.remove(getApplicationContext(), entry.id);
						MoreInfomationAboutMalware.infoShown = true;
						Toast.makeText(IgnoreAppsList.this, getString(StringResources.removed_ignore), Toast.LENGTH_SHORT).show();
						reload();
					}
				})
				.setNegativeButton(StringResources.cancel, null)
				.show();
	}
}
