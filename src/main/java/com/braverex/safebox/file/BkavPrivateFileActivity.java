/*
 * Shows the files held in the app's private storage directory as a list. It also offers a help
 * dialog, an add button that opens the import browser, and an edit mode that swaps the add/edit
 * bar for restore, delete and cancel buttons. onCreate wires the views and listeners and starts a
 * LoadFilesTask, and onResume starts a fresh one after clearing fileItems unless one is still
 * running. loadFiles builds FileItem entries by matching each stored file name against
 * FileDatabase, inserting a record with a default restore path when a file has none. fileItems,
 * selectedFiles and editMode are public so the listener and adapter classes can read and change
 * them.
 */
package com.braverex.safebox.file;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import java.util.List;

import unnamed.FileDatabase;
import unnamed.FileRecord;
import unnamed.FileItem;
import unnamed.FileUtils2;
import unnamed.PrivateFileBackListener;
import unnamed.PrivateFileRestoreListener;
import unnamed.DeleteClickListener;
import unnamed.PrivateFileCancelListener;
import unnamed.ItemClickListener;
import unnamed.ItemLongClickListener;
import unnamed.HelpCloseClickListener;
import unnamed.LoadFilesTask;
import unnamed.PrivateFileAdapter;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavPrivateFileActivity extends Activity
{

    public Context context;

    /**
     * The adapter receives this list in onCreate. onResume clears it in place rather than
     * reassigning it, so the adapter keeps the same list object.
     */
    public List<FileItem> fileItems = new ArrayList<FileItem>();

    public List<FileItem> selectedFiles = new ArrayList<FileItem>();

    public PrivateFileAdapter adapter;

    public ListView fileListView;

    /**
     * 0 means normal browsing and 1 means edit mode; onClickEdit flips between the two values.
     */
    public int editMode = 0;

    /**
     * Filled in onCreate from the bytes returned by AppIdReader.readAppId, decoded with the
     * platform default charset.
     */
    public String secret = "";

    LoadFilesTask loadTask;

    public PrefStore prefManager;

    public RelativeLayout addEditBar;

    public RelativeLayout descriptionLayout;

    public LinearLayout privateButtonLayout;

    private final int visibleState = 1;

    private final int hiddenState = 0;

    public void onClickHelp(View view) {
        View content = View.inflate(context, LayoutIds5.help_dialog, null);
        TextView titleTV = (TextView) content.findViewById(ResourceIds5.help_dialog_title);
        TextView messageTV = (TextView) content.findViewById(ResourceIds5.help_dialog_message);
        Button closeBtn = (Button) content.findViewById(ResourceIds5.help_dialog_cancle);

        titleTV.setText(getString(StringIds.file_private));
        messageTV.setText(Html.fromHtml(getString(StringIds.help_private_file)));

        final Dialog dialog = new Dialog(context);
        // The window's decor background is made transparent so only the inflated layout's own
        // background shows around the content.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(content);
        dialog.show();

        closeBtn.setOnClickListener(new HelpCloseClickListener(this, dialog));
    }

    @SuppressLint("ResourceAsColor")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prefManager = PrefStore.getInstance(this);
        secret = new String(AppIdReader.readAppId(this));
        context = this;
        // This must run before the findViewById calls below; otherwise those lookups return null.
        setContentView(LayoutIds5.file_private_layout);
        WidgetHelper.bindHomepageButton(this);

        addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
        descriptionLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
        privateButtonLayout = (LinearLayout) findViewById(ResourceIds5.ll_private_button);


        TextView description = (TextView) findViewById(ResourceIds5.description_tv);
        description.setText(Html.fromHtml(getString(StringIds.file_description)));

        LinearLayout back = (LinearLayout) findViewById(ResourceIds5.bt_back);
        back.setOnClickListener(new PrivateFileBackListener(this));
        Button btnRestore = (Button) findViewById(ResourceIds5.btn_restore);
        btnRestore.setOnClickListener(new PrivateFileRestoreListener(this));
        Button btnDelete = (Button) findViewById(ResourceIds5.btn_delete);
        btnDelete.setOnClickListener(new DeleteClickListener(this));
        Button btnCancel = (Button) findViewById(ResourceIds5.btn_cancel);
        btnCancel.setOnClickListener(new PrivateFileCancelListener(this));

        adapter = new PrivateFileAdapter(this, fileItems);
        fileListView = (ListView) findViewById(ResourceIds5.lv_file);
        fileListView.setOnItemClickListener(new ItemClickListener(this));
        fileListView.setOnItemLongClickListener(new ItemLongClickListener(this));

        // The first load starts here. onResume runs right after onCreate and only starts another
        // task if this one is no longer running.
        loadTask = new LoadFilesTask(this);
        loadTask.execute();

    }

    @Override
    protected void onResume()
    {
        // A new task starts only when the previous one is not running, and fileItems is cleared
        // first so the reload begins from an empty list.
        if (loadTask.getStatus() != AsyncTask.Status.RUNNING)
        {
            fileItems.clear();
            loadTask = new LoadFilesTask(this);
            loadTask.execute();
        }
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish()
    {
        super.finish();
        // Passing 0 for both animations turns off the close transition, both for back presses and
        // for onClickAdd.
        overridePendingTransition(0, 0);
    }

    public void onClickAdd(View v)
    {
        // No "path" extra is set, so the import browser opens at its volume list. This activity
        // finishes, and the browser starts a new one when the user backs out of that list.
        Intent file_import_intent = new Intent(this,
                BkavPrivateImportFileActivity.class);
        startActivity(file_import_intent);
        this.finish();
    }

    public void onClickEdit(View v)
    {
        // Entering edit mode hides the add/edit bar and shows the private action buttons, and
        // leaving reverses this. The adapter refresh afterwards lets the rows redraw for the new
        // mode.
        if (editMode == 0)
        {
            editMode = 1;
            addEditBar.setVisibility(View.GONE);
            privateButtonLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            editMode = 0;
            addEditBar.setVisibility(View.VISIBLE);
            privateButtonLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null only when the storage directory is null; an empty or unlistable directory gives
     * an empty list. Each file is handled in its own try block, so a file that throws is logged
     * and left out while the rest still load.
     */
    public final List<FileItem> loadFiles(Context context)
    {
        List<FileItem> items = new ArrayList<FileItem>();
        File sdCard = unnamed.MediaVault.getFileDir(context);
        if (sdCard == null)
            return null;

        File[] filesInFolder = sdCard.listFiles();
        if (filesInFolder != null && filesInFolder.length > 0)
        {
            for (int i = 0; i < filesInFolder.length; i++)
            {
                try
                {
                    FileItem fileInfo = new FileItem(this);
                    File file = filesInFolder[i];
                    String name = file.getName();
                    // getInstance is called before each static FileDatabase call, and its return
                    // value is not kept.
                    FileDatabase
                            .getInstance(this);
                    FileRecord fileData = FileDatabase
                            .getFileByName(name);
                    // For a known file, the display name and restore path come from the record,
                    // while path and size come from the file on disk.
                    if (fileData != null)
                    {
                        fileInfo.displayName = fileData.oldName;
                        fileInfo.path = file.getAbsolutePath();
                        fileInfo.size = file.length();
                        fileInfo.restorePath = fileData.oldParent;
                        fileInfo.fileName = fileData.storedName;
                        items.add(fileInfo);
                    }
                    else
                    {
                        // File is not in the database yet: register it with a default restore path
                        FileRecord fData = new FileRecord();
                        fData.oldName = file.getName();
                        // Only the trailing ".bk" is removed. For example, "a.bk.bk" becomes "a.bk".
                        if (file.getName().endsWith(".bk"))
                        {
                            fData.oldName = file.getName().substring(0,
                                    file.getName().length() - ".bk".length());
                        }
                        fData.path = file.getAbsolutePath();
                        // The default restore location is the external storage root plus the
                        // stripped name. For example, "photo.jpg.bk" gets oldName "photo.jpg" and
                        // oldParent "<external storage root>/photo.jpg".
                        fData.oldParent = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/" + fData.oldName;
                        fData.size = String.valueOf(file.length());
                        // storedName keeps the full on-disk name, which is the same string passed
                        // to getFileByName for this file.
                        fData.storedName = file.getName();
                        FileDatabase
                                .getInstance(this);
                        FileDatabase
                                .insertFile(fData);

                        // The new item takes its display name, restore path and stored name from
                        // the record just built.
                        FileItem bkobj = new FileItem(this);
                        bkobj.displayName = fData.oldName;
                        bkobj.path = file.getAbsolutePath();
                        bkobj.size = file.length();
                        bkobj.restorePath = fData.oldParent;
                        bkobj.fileName = fData.storedName;
                        items.add(bkobj);
                    }

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        }
        return items;
    }

}
