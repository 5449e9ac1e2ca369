/*
 * Screen listing the videos in the app's private video folder, with a normal mode and an edit mode
 * held in editMode (0 or 1). onCreate connects buttons and the grid to listener objects and starts
 * a PrivateVideoLoadTask, which is given the same videoList that backs VideoListAdapter2.
 * onClickAdd opens BkVideoImportActivity with request code 0. A successful result is kept in
 * pendingResult and may start a reload. When onResume runs to its end, it shows the imported-count
 * toast once and clears the result. onResume also switches between the empty-state layout and the
 * grid, and starts a fresh load when the folder has files and no load is running. Static accessors
 * let the listener, handler and task classes read and change the private fields.
 */
package com.braverex.safebox.video;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.MediaVault;
import unnamed.BackClickListener6;
import unnamed.DeleteSelectedClickListener3;
import unnamed.ConfirmDeleteClickListener;
import unnamed.ToggleViewModeClickListener;
import unnamed.VideoItemClickListener2;
import unnamed.DismissDialogClickListener2;
import unnamed.UpdateButtonHandler;
import unnamed.PrivateVideoLoadTask;
import unnamed.VideoListAdapter2;
import unnamed.PrivateVideo;
import unnamed.WidgetHelper;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkVideoPrivateActivity extends BaseActivity
{

    private RelativeLayout emptyLayout;

    private LinearLayout actionLayout;

    private RelativeLayout addEditBar;

    private Button restoreButton;

    private Button deleteButton;

    private Button cancelButton;

    /**
     * Set true in onCreate and by enableEdit, and cleared by every onClickEdit call. Other classes
     * read it through isEditable.
     */
    private boolean canEdit;

    /**
     * Holds modeNormal (0) or modeEditing (1). As an int field it starts at 0, so the screen opens
     * in normal mode.
     */
    private int editMode;

    private GridView videoGrid;

    private VideoListAdapter2 videoAdapter;

    private ArrayList<PrivateVideo> videoList;

    private PrivateVideoLoadTask loadTask;

    /**
     * The import result saved by onActivityResult, which Android calls before onResume when this
     * activity returns to the front. onResume reads it and clears it.
     */
    private Intent pendingResult;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new UpdateButtonHandler(this);

    private final int modeEditing = 1;
    private final int modeNormal = 0;
    private Context context;



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stored so that getActivityContext and the help dialog's inflate call can use the
        // activity as a Context.
        context = this;
        setContentView(LayoutIds5.gallery_video_private);

        // khoi tao header
        WidgetHelper.bindHomepageButton(this);
        LinearLayout backMultiLog = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
        backMultiLog.setOnClickListener(new BackClickListener6(this));

        emptyLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
        TextView tvDescription = (TextView) findViewById(ResourceIds5.description_tv);

        // Html.fromHtml renders the markup in the string resource as styled text.
        tvDescription.setText(Html.fromHtml(getString(StringIds.video_description)));
        actionLayout = (LinearLayout) findViewById(ResourceIds5.video_private_layout_button);
        addEditBar = (RelativeLayout) findViewById(ResourceIds5.button_bar_add_edit);
        restoreButton = (Button) findViewById(ResourceIds5.video_btn_restore);
        restoreButton.setOnClickListener(new DeleteSelectedClickListener3(this));
        deleteButton = (Button) findViewById(ResourceIds5.video_btn_delete);
        deleteButton.setOnClickListener(new ConfirmDeleteClickListener(this));
        cancelButton = (Button) findViewById(ResourceIds5.video_btn_cancel);
        cancelButton.setOnClickListener(new ToggleViewModeClickListener(this));
        canEdit = true;

        videoGrid = (GridView) findViewById(ResourceIds5.gallery_grid_view);
        videoList = new ArrayList<PrivateVideo>();
        // The adapter and the load task below get the same list instance, so whatever the task
        // puts in videoList is what the grid shows.
        videoAdapter = new VideoListAdapter2(this, videoList);
        videoGrid.setAdapter(videoAdapter);
        videoGrid.setOnItemClickListener(new VideoItemClickListener2(this));

        // thread tren background
        loadTask = new PrivateVideoLoadTask(this, this, videoList);
        loadTask.execute();
        // Shows a toast only for a positive count. For example, 3 gives "3 " followed by the
        // imported-count string, and an absent extra reads as 0, so nothing is shown.
        int countImport = getIntent().getIntExtra("extra_number_video_import", 0);
        if (countImport > 0)
        {
            Toast.makeText(this, countImport + " " + getResources().getString(StringIds.video_count_imported),
                Toast.LENGTH_SHORT).show();
        }

    }

    public void onClickAdd(View v)
    {
        // The extra makes the import screen set fromPrivate to true. Request code 0 is the only
        // code whose result onActivityResult keeps.
        Intent intentImport = new Intent(this, BkVideoImportActivity.class);
        intentImport.putExtra("VideoPrivateActivity", true);
        startActivityForResult(intentImport, 0);

    }

    /**
     * Switches modes. Entering edit mode hides the add/edit bar and shows the action buttons with
     * restore and delete disabled. Leaving edit mode reverses the visibility. Afterwards the
     * adapter is notified so the grid redraws its items.
     */
    public void onClickEdit(View v)
    {
        if (editMode == modeNormal)
        {
            editMode = modeEditing;
            addEditBar.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            restoreButton.setText(getString(StringIds.button_restore));
            restoreButton.setEnabled(false);
            deleteButton.setText(getString(StringIds.button_delete));
            deleteButton.setEnabled(false);
        }
        else
        {
            editMode = modeNormal;
            addEditBar.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        }
        // Cleared in both branches; only enableEdit sets it back to true.
        canEdit = false;
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a plain Dialog from the help_dialog layout, filled with the video title and the HTML
     * help text. The decor background is made transparent so only the inflated layout is visible.
     * The close listener is attached after show().
     */
    public void onClickHelp(View v)
    {
        View root = View.inflate(context, LayoutIds5.help_dialog, null);
        TextView help_header = (TextView) root.findViewById(ResourceIds5.help_dialog_title);
        TextView help_content = (TextView) root.findViewById(ResourceIds5.help_dialog_message);
        Button help_button_cancle = (Button) root.findViewById(ResourceIds5.help_dialog_cancle);

        help_header.setText(getString(StringIds.video_private_title));
        help_content.setText(Html.fromHtml(getString(StringIds.help_video)));

        final Dialog dialog = new Dialog(BkVideoPrivateActivity.this);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(root);
        dialog.show();
        help_button_cancle.setOnClickListener(new DismissDialogClickListener2(this, dialog));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is sent to onBackPressed and consumed. Every other key returns false without
        // calling super, so the default Activity key handling never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // In edit mode, back only leaves edit mode and restores the bar instead of closing the
        // screen. canEdit is left unchanged.
        if (editMode == modeEditing)
        {
            editMode = modeNormal;

            addEditBar.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            videoAdapter.notifyDataSetChanged();
        }
        else
        {

            super.onBackPressed();
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Zero animation ids turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a RESULT_OK for request code 0 keeps the data. Any other request code, or any other
        // result, clears pendingResult.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:
                {

                    pendingResult = data;
                    // A reload starts only if a previous task exists and is not running. A new
                    // task object is created because an AsyncTask instance can be executed only
                    // once.
                    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING)
                    {
                        loadTask = new PrivateVideoLoadTask(this, this, videoList);
                        loadTask.execute(null, null, null);
                    }
                    break;
                }
                default:
                {
                    pendingResult = null;
                    break;
                }
            }
        }
        else
        {
            pendingResult = null;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume()
    {

        // The folder checks run only when a task exists, storage is mounted and no load is
        // running. In every other case, control goes straight to the pending-result handling.
        if (loadTask != null)
        {
            // check sdcard
            if (MediaVault.isExternalStorageMounted())
            {
                if (!loadTask.getStatus()
                    .equals(AsyncTask.Status.RUNNING))
                {
                    File videoDir = MediaVault.getVideoDir(context);
                    // With no folder, visibility follows the adapter. Empty shows the description
                    // and hides the grid, otherwise the reverse. super.onResume is called before
                    // the early return, and pendingResult is left for a later resume.
                    if (videoDir == null)
                    {
                        if (videoAdapter.isEmpty())
                        {
                            emptyLayout.setVisibility(View.VISIBLE);
                            videoGrid.setVisibility(View.GONE);
                        }
                        else
                        {
                            emptyLayout.setVisibility(View.GONE);
                            videoGrid.setVisibility(View.VISIBLE);
                        }
                        super.onResume();
                        return;
                    }
                    File files[] = videoDir.listFiles();
                    // A null listFiles result or an empty array is handled the same way as a
                    // missing folder, including the early return.
                    if (files == null || files.length <= 0)
                    {
                        if (videoAdapter.isEmpty())
                        {
                            emptyLayout.setVisibility(View.VISIBLE);
                            videoGrid.setVisibility(View.GONE);
                        }
                        else
                        {
                            emptyLayout.setVisibility(View.GONE);
                            videoGrid.setVisibility(View.VISIBLE);
                        }
                        super.onResume();
                        return;
                    }

                    // Reached only when the folder holds at least one file. A fresh task replaces
                    // the finished one.
                    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING)
                    {
                        loadTask = new PrivateVideoLoadTask(this, this, videoList);
                        loadTask.execute(null, null, null);
                    }
                }
            }
        }
        // Reached only when no early return was taken. For example, an import of 2 shows "2 " plus
        // the count string, and clearing the result keeps the toast from repeating on the next
        // resume.
        if (pendingResult != null)
        {
            int countImport = pendingResult.getIntExtra("extra_number_video_import", 0);
            if (countImport > 0)
            {
                Toast
                    .makeText(this, countImport + " " + getResources().getString(StringIds.video_count_imported),
                        Toast.LENGTH_SHORT)
                    .show();
            }
            pendingResult = null;
        }
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Writes the mode and returns the same value it was given.
     */
    public static int setEditMode(BkVideoPrivateActivity context, int editMode) {
        context.editMode = editMode;
        return editMode;
    }

    /**
     * Returns the same list instance that the adapter and load task share, as a raw ArrayList.
     */
    public static ArrayList getVideoList(BkVideoPrivateActivity context) {
        return context.videoList;
    }

    public static Context getActivityContext(BkVideoPrivateActivity context) {
        return context.context;
    }

    public static int getEditMode(BkVideoPrivateActivity context) {
        return context.editMode;
    }

    public static RelativeLayout getAddEditBar(BkVideoPrivateActivity context) {
        return context.addEditBar;
    }

    public static LinearLayout getActionLayout(BkVideoPrivateActivity context) {
        return context.actionLayout;
    }

    public static VideoListAdapter2 getVideoAdapter(BkVideoPrivateActivity context) {
        return context.videoAdapter;
    }

    public static Button getDeleteButton(BkVideoPrivateActivity context) {
        return context.deleteButton;
    }

    public static Button getRestoreButton(BkVideoPrivateActivity context) {
        return context.restoreButton;
    }

    /**
     * Reports the canEdit flag that onClickEdit clears and enableEdit sets.
     */
    public static boolean isEditable(BkVideoPrivateActivity context) {
        return context.canEdit;
    }

    /**
     * Always returns true.
     */
    public static boolean enableEdit(BkVideoPrivateActivity context) {
        context.canEdit = true;
        return true;
    }

    public static RelativeLayout getEmptyLayout(BkVideoPrivateActivity context) {
        return context.emptyLayout;
    }

    public static GridView getVideoGrid(BkVideoPrivateActivity context) {
        return context.videoGrid;
    }

    public static Handler getHandler(BkVideoPrivateActivity context) {
        return context.handler;
    }
}
