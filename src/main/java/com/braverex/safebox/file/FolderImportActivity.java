/*
 * Lets the user browse storage volumes and directories in the same way as the file import browser,
 * under the folder_private title. Without a "path" extra it lists writable volumes; with one it
 * lists that directory's non-hidden folders and then its files, each group sorted. A click on a
 * volume or folder starts a new instance with that "path" and finishes this one, while a click on
 * a file does nothing here beyond the base handler. Back starts a new instance on the parent
 * directory, or returns to FolderPrivateActivity from a volume root or the volume list.
 */
package com.braverex.safebox.file;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.FileUtils2;
import unnamed.BackPressedClickListener;
import unnamed.OpenFolderPrivateAndFinishListener;
import unnamed.FolderImportFileItem;
import unnamed.FolderImportAdapter;
import unnamed.ImportClickListener2;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.StorageLocation;
import unnamed.StorageLocator;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class FolderImportActivity extends ListActivity
{
    /**
     * Not set at declaration. onCreate assigns it in both branches before building the adapter.
     */
    public List<FolderImportFileItem> items;

    public List<FolderImportFileItem> selectedItems = new ArrayList<FolderImportFileItem>();

    public FolderImportAdapter adapter = null;

    ListView listView;

    /**
     * At the volume list, this field holds the volume looked up as "external_SDCard", and
     * externalStorage the "internal_SDCard" one. onBackPressed reassigns both the other way round.
     */
    StorageLocation internalStorage;

    StorageLocation externalStorage;

    String parentPath;

    String currentPath = "/";

    public Button importButton;

    PrefStore prefManager;

    public Context context;

    public String secret = "";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        prefManager = PrefStore.getInstance(this);
        secret = new String(AppIdReader.readAppId(this));
        setContentView(LayoutIds5.file_private_import_layout);
        WidgetHelper.bindHomepageButton(this);

        // The header text is replaced because this screen reuses file_private_import_layout, the
        // same layout as the file import browser.
        TextView titleIn = (TextView) findViewById(ResourceIds5.call_log_btn_header);
        titleIn.setText(getString(StringIds.folder_private));

        listView = (ListView) findViewById(android.R.id.list);

        if (getIntent().hasExtra("path"))
        {
            currentPath = getIntent().getStringExtra("path");
            items = loadItems(currentPath);
        }
        else
        {
            items = new ArrayList<FolderImportFileItem>();
            // The "external_SDCard" volume is listed first, then the "internal_SDCard" one. Each
            // is added only if it was found and is writable, and gets type 1 so a click opens it.
            internalStorage = StorageLocator.getVolume(
                    getApplicationContext(), "external_SDCard");
            externalStorage = StorageLocator.getVolume(
                    getApplicationContext(), "internal_SDCard");

            if (internalStorage != null
                    && !internalStorage.equals("") && internalStorage.writable)
            {
                FolderImportFileItem item = new FolderImportFileItem(this);
                item.path = internalStorage.file.getAbsolutePath();
                item.name = internalStorage.file.getName();
                item.type = 1;
                items.add(item);
            }

            if (externalStorage != null
                    && !externalStorage.equals("") && externalStorage.writable)
            {
                FolderImportFileItem item = new FolderImportFileItem(this);
                item.path = externalStorage.file.getAbsolutePath();
                item.name = externalStorage.file.getName();
                item.type = 1;
                items.add(item);
            }
        }

        adapter = new FolderImportAdapter(this, items);
        listView.setAdapter(adapter);

        Button btnBack = (Button) findViewById(ResourceIds5.back_multi_log);
        btnBack.setOnClickListener(new BackPressedClickListener(this));

        importButton = (Button) findViewById(ResourceIds5.file_btn_import);
        importButton.setEnabled(false);
        importButton.setOnClickListener(new ImportClickListener2(this));

        Button cancelButton = (Button) findViewById(ResourceIds5.file_btn_cancel);
        cancelButton.setOnClickListener(new OpenFolderPrivateAndFinishListener(this));

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // "/" means the volume list, so back goes straight to FolderPrivateActivity.
        if (currentPath.equals("/"))
        {
            startActivity(new Intent(FolderImportActivity.this,
                    FolderPrivateActivity.class));
        }
        else
        {

            parentPath = new File(currentPath).getParentFile().getAbsolutePath();

            internalStorage = StorageLocator.getVolume(getApplicationContext(),
                    "internal_SDCard");
            externalStorage = StorageLocator.getVolume(getApplicationContext(),
                    "external_SDCard");

            // When no external volume path is known, the internal volume takes its place, so the
            // root test below still compares against at least one volume.
            if (externalStorage == null || externalStorage.getPath() == null)
            {
                externalStorage = internalStorage;
            }

            // At a storage root, go back to the private folder list
            if (parentPath == null
                    || (internalStorage != null && currentPath.equals(internalStorage.getPath()))
                    || (externalStorage != null && currentPath.equals(externalStorage.getPath())))
            {
                startActivity(new Intent(getApplicationContext(),
                        FolderPrivateActivity.class));

            }
            else
            {
                // For example, from a folder Photos directly under a volume root R, a new instance
                // opens with "path" R.
                Intent intent = new Intent(FolderImportActivity.this,
                        FolderImportActivity.class);
                intent.putExtra("path", parentPath);
                startActivity(intent);
            }
        }
        // Every branch ends here, and the finish override turns off the close transition.
        this.finish();
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        String item = items.get(position).name;
        String newPath;
        if (currentPath.endsWith(File.separator))
        {
            newPath = currentPath + item;
        }
        else
        {
            newPath = currentPath + File.separator + item;
        }

        // At the volume list currentPath is "/", so newPath may not exist and type 1 is what lets
        // volume rows open. The intent uses the row's own path.
        if (new File(newPath).isDirectory() || items.get(position).type == 1)
        {
            Intent intent = new Intent(FolderImportActivity.this,
                    FolderImportActivity.class);
            intent.putExtra("path", items.get(position).path);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
        // A file row reaches only the base handler; nothing is toggled or counted here.
        super.onListItemClick(l, v, position, id);
    }

    private List<FolderImportFileItem> loadItems(String path)
    {
        List<FolderImportFileItem> items = new ArrayList<FolderImportFileItem>();
        List<String> folders = new ArrayList<String>();
        List<String> files = new ArrayList<String>();

        File file = new File(path);
        if (!file.canRead())
            setTitle(getTitle() + " (inaccessible)");

        // Shows day, month and year, two spaces, then the 24-hour time.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");

        String list[] = file.list();
        String des;
        if (list != null)
            for (String f : list)
            {
                // Hidden entries are skipped
                if (!f.startsWith("."))
                {
                    if (path.endsWith(File.separator))
                    {
                        des = path + f;
                    }
                    else
                    {
                        des = path + File.separator + f;
                    }
                    if (new File(des).isDirectory())
                    {
                        folders.add(f);
                    }
                    else
                    {
                        files.add(f);
                    }
                }
            }
        // Both groups sort case-sensitively, so uppercase names come before lowercase ones.
        Collections.sort(folders);
        Collections.sort(files);

        for (int i = 0; i < folders.size(); i++)
        {
            FolderImportFileItem item = new FolderImportFileItem(this);
            String folderName = folders.get(i);
            String folderPath;
            if (path.endsWith(File.separator))
                folderPath = path + folderName;
            else
                folderPath = path + File.separator + folderName;
            item.name = folderName;
            item.path = folderPath;
            // Type 1 marks folder rows as openable; file rows below get type 0.
            item.type = 1;
            File folderFile = new File(folderPath);
            String lastModDate = sdf2.format(new Date(folderFile.lastModified()));
            item.date = lastModDate;
            item.sizeText = unnamed.MediaVault.formatFileSize(folderFile.length());
            items.add(item);
        }

        for (int i = 0; i < files.size(); i++)
        {
            FolderImportFileItem item = new FolderImportFileItem(this);
            String fileName = files.get(i);
            String filePath;
            if (path.endsWith(File.separator))
            {
                filePath = path + fileName;
            }
            else
            {
                filePath = path + File.separator + fileName;
            }
            File folderFile = new File(filePath);

            String lastModDate = sdf2.format(new Date(folderFile.lastModified()));
            item.date = lastModDate;
            item.sizeText = unnamed.MediaVault.formatFileSize(folderFile.length());
            item.name = fileName;
            item.path = filePath;
            item.type = 0;
            items.add(item);
        }

        return items;
    }

}
