/*
 * Lets the user browse storage volumes and directories and tick files to import into private
 * storage. Without a "path" extra it lists the writable internal and external volumes; with one it
 * lists that directory, folders first and then files. Opening a folder or going back to its parent
 * starts a new instance with the target "path" and finishes the current one. Backing out of a
 * volume root or the volume list returns to BkavPrivateFileActivity. Ticking a file toggles
 * ImportFileItem.checked and keeps the import button's enabled state and count label in step.
 */
package com.braverex.safebox.file;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.FileUtils2;
import unnamed.BackClickListener3;
import unnamed.FinishClickListener2;
import unnamed.FileListAdapter;
import unnamed.ImportFileItem;
import unnamed.ImportButtonClickListener;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.StorageLocation;
import unnamed.StorageLocator;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavPrivateImportFileActivity extends ListActivity
{
    /**
     * These are the rows the adapter shows: either volume entries or the contents of currentPath.
     * Type 1 marks a row that opens on click, and type 0 a file that can be ticked.
     */
    public List<ImportFileItem> items = new ArrayList<ImportFileItem>();

    public List<ImportFileItem> selectedItems = new ArrayList<ImportFileItem>();

    public FileListAdapter adapter = null;

    ListView listView;

    Button importButton;

    /**
     * "/" marks the volume list. Any other value is the directory being listed and comes from the
     * "path" extra.
     */
    String currentPath = "/";

    String parentPath;

    PrefStore prefManager;

    public String secret = "";

    public Context context;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        prefManager = PrefStore.getInstance(this);
        secret = new String(AppIdReader.readAppId(this));

        if (getIntent().hasExtra("path"))
        {
            currentPath = getIntent().getStringExtra("path");
            items = loadItems(currentPath);
        }
        else
        {
            items = new ArrayList<ImportFileItem>();
            StorageLocation sdInternal = StorageLocator.getVolume(getApplicationContext(),
                    "internal_SDCard");
            StorageLocation sdExternal = StorageLocator.getVolume(getApplicationContext(),
                    "external_SDCard");

            // Each volume is listed only when it was found and is writable, internal first. Both
            // rows get type 1 so a click opens them.
            if (sdInternal != null && !sdInternal.equals("")
                    && sdInternal.writable)
            {
                ImportFileItem item = new ImportFileItem(this);
                item.path = sdInternal.file.getAbsolutePath();
                item.name = sdInternal.file.getName();
                item.type = 1;
                items.add(item);
            }

            if (sdExternal != null && !sdExternal.equals("")
                    && sdExternal.writable)
            {
                ImportFileItem item = new ImportFileItem(this);
                item.path = sdExternal.file.getAbsolutePath();
                item.name = sdExternal.file.getName();
                item.type = 1;
                items.add(item);
            }
        }

        setContentView(LayoutIds5.file_private_import_layout);
        WidgetHelper.bindHomepageButton(this);
        listView = (ListView) findViewById(android.R.id.list);

        adapter = new FileListAdapter(this, items);
        listView.setAdapter(adapter);

        Button btnBack = (Button) findViewById(ResourceIds5.back_multi_log);
        btnBack.setOnClickListener(new BackClickListener3(this));

        importButton = (Button) findViewById(ResourceIds5.file_btn_import);
        importButton.setOnClickListener(new ImportButtonClickListener(this));
        // Stays disabled until at least one file is ticked; onListItemClick updates it.
        importButton.setEnabled(false);

        Button cancelButton = (Button) findViewById(ResourceIds5.file_btn_cancel);
        cancelButton.setOnClickListener(new FinishClickListener2(this));

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // From the volume list, back returns to the private file list. Otherwise parentPath is the
        // directory above currentPath.
        if (currentPath.equals("/"))
        {
            Intent main_intent = new Intent(getApplicationContext(), BkavPrivateFileActivity.class);
            startActivity(main_intent);
        }
        else
        {

            parentPath = new File(currentPath).getParentFile().getAbsolutePath();

            StorageLocation sdInternal = StorageLocator.getVolume(getApplicationContext(),
                    "internal_SDCard");
            StorageLocation sdExternal = StorageLocator.getVolume(getApplicationContext(),
                    "external_SDCard");
            // The external volume is preferred as the root to compare against. The internal one is
            // used when the external volume is missing or has no path.
            StorageLocation defaultRoot = sdExternal;
            if (defaultRoot == null || defaultRoot.getPath() == null)
            {
                defaultRoot = sdInternal;
            }
            // At a storage root, go back to the private file list
            if (parentPath == null || (sdInternal != null && currentPath.equals(sdInternal.getPath()))
                    || (defaultRoot != null && currentPath.equals(defaultRoot.getPath())))
            {
                Intent front_intent = new Intent(getApplicationContext(),
                        BkavPrivateFileActivity.class);
                startActivity(front_intent);

            }
            else
            {
                // For example, from a folder Download directly under a volume root R, a new
                // instance opens with "path" R; backing out of R itself returns to the private
                // file list.
                Intent intent = new Intent(this, BkavPrivateImportFileActivity.class);
                intent.putExtra("path", parentPath);
                startActivity(intent);
            }
        }
        // Each branch finishes this instance after starting the next screen, so back never walks
        // through older browser instances.
        this.finish();

    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id)
    {
        String item = items.get(position).name;
        String newPath;
        // The separator is only added when currentPath does not already end with one, as with "/",
        // so no double separator appears.
        if (currentPath.endsWith(File.separator))
        {
            newPath = currentPath + item;
        }
        else
        {
            newPath = currentPath + File.separator + item;
        }

        // At the volume list currentPath is "/", so newPath is "/" plus a volume name and may not
        // exist. Type 1 still lets volume and folder rows open, and the intent uses the row's own
        // path rather than newPath.
        if (new File(newPath).isDirectory()
                || items.get(position).type == 1)
        {
            Intent intent = new Intent(this, BkavPrivateImportFileActivity.class);
            intent.putExtra("path", items.get(position).path);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
        else
        {
            // A file click toggles its checked flag and recounts the whole list. For example, two
            // ticked files set the label to the button_import text followed by " (2)"; a count of
            // zero restores the plain label and disables the button.
            items.get(position).checked = !items.get(position).checked;
            adapter.notifyDataSetChanged();
            int count = 0;
            for (ImportFileItem i : items )
            {
                if (i.checked)
                {
                    count++;
                }
            }
            if (count > 0)
            {
                importButton.setEnabled(true);
                importButton.setText(getResources().getString(StringIds.button_import) + " (" + count + ")");
            }
            else
            {
                importButton.setEnabled(false);
                importButton.setText(getResources().getString(StringIds.button_import));
            }
        }
        super.onListItemClick(list, view, position, id);
    }

    /**
     * An unreadable directory gets " (inaccessible)" appended to the title. File.list can then
     * return null, in which case the result is just empty.
     */
    private List<ImportFileItem> loadItems(String path)
    {
        List<ImportFileItem> items = new ArrayList<ImportFileItem>();
        List<String> files = new ArrayList<String>();
        List<String> folders = new ArrayList<String>();

        File file = new File(path);
        if (!file.canRead())
            setTitle(getTitle() + " (inaccessible)");

        // Shows day, month and year, two spaces, then the 24-hour time.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");

        String list[] = file.list();

        String des;
        // Entries whose names start with a dot are listed too.
        if (list != null)
            for (String f : list)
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
        // Names sort in natural String order, which is case-sensitive, so "Zeta" comes before
        // "alpha".
        Collections.sort(folders);
        Collections.sort(files);

        for (int i = 0; i < folders.size(); i++)
        {
            ImportFileItem item = new ImportFileItem(this);
            String folderName = folders.get(i);
            String folderPath;
            if (path.endsWith(File.separator))
            {
                folderPath = path + folderName;
            }
            else
            {
                folderPath = path + File.separator + folderName;
            }
            item.name = folderName;
            item.path = folderPath;
            // Folders get type 1 so a click opens them. Files get type 0 below and are only
            // ticked.
            item.type = 1;
            File folderFile = new File(folderPath);
            String lastModDate = sdf2.format(new Date(folderFile.lastModified()));
            item.date = lastModDate;
            item.sizeText = unnamed.MediaVault.formatFileSize(folderFile.length());
            items.add(item);
        }

        for (int i = 0; i < files.size(); i++)
        {
            ImportFileItem item = new ImportFileItem(this);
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
