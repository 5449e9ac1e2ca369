/*
 * Menu screen with three areas: the back area closes it, and the other two are wired to listeners
 * for the private file and private folder screens. The layout and listeners are set before
 * super.onCreate runs. A back press skips the default handler and calls finish directly. Every
 * finish, whether from back or the back area's listener, also calls AppUtils.setStatus(1).
 */
package com.braverex.safebox.file;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.CloseActivityClickListener;
import unnamed.OpenPrivateFileClickListener;
import unnamed.OpenFolderPrivateClickListener;
import unnamed.AppUtils;
import unnamed.WidgetHelper;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class FileFolderMainActivity extends Activity
{

    LinearLayout backLayout, fileLayout, folderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(LayoutIds5.file_folder_main_layout);
        WidgetHelper.bindHomepageButton(this);
        backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        fileLayout = (LinearLayout) findViewById(ResourceIds5.file_layout);
        folderLayout = (LinearLayout) findViewById(ResourceIds5.folder_layout);
        backLayout.setOnClickListener(new CloseActivityClickListener(this));
        fileLayout.setOnClickListener(new OpenPrivateFileClickListener(this));
        folderLayout.setOnClickListener(new OpenFolderPrivateClickListener(this));
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void finish()
    {
        super.finish();
        AppUtils.setStatus(1);
    }
}
