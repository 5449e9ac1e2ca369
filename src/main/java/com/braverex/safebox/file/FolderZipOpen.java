/*
 * Shows one folder level of a password-protected zip archive, chosen by a prefix passed in the
 * launching intent. onCreate opens the archive with the password from AppIdReader, keeps the
 * headers under the prefix, sorts them, and reduces them to topEntries, with checkedStates holding
 * one flag per row. A failed open closes the screen. When no prefix was passed and something is
 * listed, the screen finishes and starts a new FolderZipOpen at the first listed entry, carrying
 * over the archive path and old_path. Button and list listeners are each handed this activity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppIdReader;
import unnamed.CloseClickListener;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import unnamed.DialogDismissListener3;
import unnamed.DeleteSelectedListener3;
import unnamed.LayoutIds5;
import unnamed.NameComparator;
import unnamed.PrefStore;
import unnamed.RemoveSelectedListener;
import unnamed.ResourceIds5;
import unnamed.SelectModeToggleListener;
import net.lingala.zip4j.model.FileHeader;
import unnamed.ZipEntryAdapter;
import unnamed.ZipEntryItemClickListener;
import unnamed.StringIds;

public class FolderZipOpen extends Activity {
   public Context context;
   List<FileHeader> currentEntries;
   /**
    * Read from the intent only to pass it on to the redirecting intent.
    */
   public String oldPath;
   public RelativeLayout addEditBar;
   RelativeLayout descriptionLayout;
   TextView titleView;
   RelativeLayout backLayout;
   PrefStore keyManager;
   public LinearLayout privateButtons;
   public ZipEntryAdapter adapter;
   LinearLayout backButton;
   public ZipFile zipFile;
   public String password;
   /**
    * Passed unchanged to the redirecting intent so the new screen opens the same archive.
    */
   public String zipPath;
   ListView listView;
   private Button restoreButton;
   private Button deleteButton;
   private Button cancelButton;
   private final int modeOn = 1;
   private final int modeOff = 0;
   
   /**
    * Rows shown in the list; index i of checkedStates belongs to row i.
    */
   public List<FileHeader> topEntries = new ArrayList<FileHeader>();
   public List<Boolean> checkedStates = new ArrayList<Boolean>();
   /**
    * Overwritten from the intent in onCreate; null means the archive root and triggers the
    * redirect.
    */
   String currentHeader = "";
   /**
    * Selection mode is on when editMode equals 1 and off when it equals 0.
    */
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
      backButton.setOnClickListener(new CloseClickListener(this));

      privateButtons = (LinearLayout) findViewById(ResourceIds5.ll_private_button);

      // The password must be set on the archive before getFileHeaders is called.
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

         backLayout = (RelativeLayout) findViewById(ResourceIds5.rl_back);

         listView = (ListView) findViewById(ResourceIds5.lv_file);

         restoreButton = (Button) findViewById(ResourceIds5.btn_restore);
         restoreButton.setOnClickListener(new RemoveSelectedListener(this));

         deleteButton = (Button) findViewById(ResourceIds5.btn_delete);
         deleteButton.setOnClickListener(new DeleteSelectedListener3(this));

         cancelButton = (Button) findViewById(ResourceIds5.btn_cancel);
         cancelButton.setOnClickListener(new SelectModeToggleListener(this));

         List<FileHeader> entries = zipFile.getFileHeaders();
         // Keeps only names that begin with the prefix, because indexOf(...) == 0 is a prefix
         // test.
         if (currentHeader != null) {
            currentEntries = new ArrayList<FileHeader>();
            for (int i = 0; i < entries.size(); i++) {
               if (entries.get(i).getFileName().indexOf(currentHeader) == 0) {
                  currentEntries.add(entries.get(i));
               }
            }
         } else {
            currentEntries = entries;
         }
         
         // The grouping below hides an entry only when it follows a folder whose name it contains,
         // so it depends on this sorted order.
         Collections.sort(currentEntries, new NameComparator(this));
         
         // The loop starts at index 1, so the first sorted entry is never listed, and the entry
         // equal to the prefix is skipped. Until a directory replaces "*" as compare, every name
         // without "*" is listed. Example with prefix "a/" and sorted "a/", "a/b/", "a/b/z",
         // "a/x": the rows are "a/b/" and "a/x".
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
         } else {
            // On an empty archive get(0) throws, and the catch leaves topEntries empty. Otherwise
            // the first entry is listed and later names containing compare anywhere are hidden.
            // Example: "a/", "a/x", "b" lists "a/" and "b".
            try {
               String compare = currentEntries.get(0).getFileName();
               topEntries.add(currentEntries.get(0));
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
         // Exactly one false per row, matching topEntries by index.
         checkedStates = new ArrayList<Boolean>();
         for (int i = 0; i < topEntries.size(); i++) {
            checkedStates.add(false);
         }
         adapter = new ZipEntryAdapter(this);
         listView.setAdapter(adapter);
          
      } catch (ZipException e) {
         e.printStackTrace();
         finish();
         return;
      }
      // A root visit with at least one row replaces this screen with one opened at the first row.
      // Example: root rows "a/", "b" restart with current_header "a/". A root with no rows stays
      // open and empty.
      if ((currentHeader == null) && (topEntries.size() > 0)) {
         finish();
         Intent goIn = new Intent(context, FolderZipOpen.class);
         goIn.putExtra("current_header", topEntries.get(0).getFileName());
         goIn.putExtra("zip_file_extra",zipPath);
         goIn.putExtra("old_path", oldPath);
         goIn.addFlags(65536);
         context.startActivity(goIn);
      } 
      
      // Reached only when onCreate did not return early, including after the redirect has been
      // started.
      listView.setOnItemClickListener(new ZipEntryItemClickListener(this));
   }

   /**
    * The import screen starts at the EXTERNAL_STORAGE environment path if set, else at the
    * platform external storage directory, with "/" as the last fallback.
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
    * Mode 1 hides the add/edit bar and shows the restore/delete/cancel row; calling again reverses
    * this, and the adapter redraws.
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
      adapter.notifyDataSetChanged();
   }

   /**
    * Builds a one-off help dialog with a transparent background and hands it to the OK button's
    * listener.
    */
   public void onClickHelp(View v) {
      final View helpView = View.inflate(context, LayoutIds5.help_dialog, null);
      TextView title = (TextView) helpView
            .findViewById(ResourceIds5.help_dialog_title);
      TextView message = (TextView) helpView
            .findViewById(ResourceIds5.help_dialog_message);
      Button okButton = (Button) helpView
            .findViewById(ResourceIds5.help_dialog_cancle);

      title.setText(getString(StringIds.file_private));
      message.setText(Html.fromHtml(getString(StringIds.help_private_file)));


      final Dialog help = new Dialog(context);
      help.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
      help.setContentView(helpView);
      help.show();
      
      okButton.setOnClickListener(new DialogDismissListener3(this, help));
   }

   /**
    * Passing 0, 0 disables the closing animation, including for the finish inside onCreate's
    * redirect.
    */
   public void finish() {
      super.finish();
      overridePendingTransition(0, 0);
   }
   
   protected void onResume() {
      super.onResume();
   }
   
   /**
    * Back always runs the default handling first. It then closes this screen, and at the root
    * (prefix null or empty) it also reopens the folder list.
    */
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      if ((currentHeader == null) || (currentHeader.equals(""))) {
         finish();
         Intent returnIntent = new Intent (context, FolderPrivateActivity.class);
         startActivity(returnIntent);
      } else {
         finish();
      }
   }
}
