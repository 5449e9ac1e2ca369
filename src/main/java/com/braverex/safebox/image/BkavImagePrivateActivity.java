/*
 * Shows the images kept in the private store as an album grid and lets the user add, restore or
 * delete them. onCreate binds imageAdapter to a two-column grid, creates editModeAdapter, wires
 * the cancel, restore and delete buttons to listener objects, and starts a PrivateImageLoader.
 * mode (1 for the album list) decides what back does. editState decides whether the add/edit bar
 * or the restore/delete bar is shown. onClickAdd opens BkavImageImportActivity for a result,
 * onActivityResult keeps the returned intent, and the next onResume reads its import count to
 * reload the grid and show a toast.
 */
package com.braverex.safebox.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.MediaVault;
import unnamed.BitmapCache;
import unnamed.SelectionExitListener;
import unnamed.SelectModeToggleListener2;
import unnamed.DeleteSelectedListener4;
import unnamed.DeleteConfirmListener;
import unnamed.GridItemClickListener;
import unnamed.DialogDismissListener4;
import unnamed.AlbumListAdapter;
import unnamed.AlbumViewHolder2;
import unnamed.ImageGridAdapter2;
import unnamed.ImageViewHolder;
import unnamed.PrivateImageLoader;
import unnamed.PrivateImageItem;
import unnamed.ImageFolder;
import unnamed.AppIdReader;
import unnamed.PrefStore;
import unnamed.WidgetHelper;
import unnamed.AppPrefs;
import unnamed.StorageLocation;
import unnamed.StorageLocator;
import unnamed.StringIds;
import unnamed.LayoutIds5;
import unnamed.ResourceIds5;

public class BkavImagePrivateActivity extends Activity {
	private GridView gridView;
	public AppPrefs settings;

	public int mode = 1;
	public StorageLocation internalStorage;
	public StorageLocation externalStorage;
	public PrivateImageLoader loadTask;

	private LruCache<String, Bitmap> thumbnailCache;
	
	private LinearLayout buttonLayout;
	private RelativeLayout addEditBar;
	private RelativeLayout emptyLayout;

	private Button restoreButton;
	private Button cancelButton;
	private Button deleteButton;
	
	/**
	 * editState only ever holds flagTrue or flagFalse: onClickEdit flips it, and helpers set it
	 * through setEditState.
	 */
	private final int flagTrue = 1;
    private final int flagFalse = 0;
    private int editState = flagFalse;
	public ImageGridAdapter2 editModeAdapter;
	public AlbumListAdapter imageAdapter;
	public ImageViewHolder previewAdapter;
	public AlbumViewHolder2 pendingAdapter;
	public Animation flyInAnimation;
	public ArrayList<ImageFolder> items = new ArrayList<ImageFolder>();
	/**
	 * Cleared each time onResume reloads the albums; helpers reach it through getSelectedEntries.
	 */
	private ArrayList<PrivateImageItem> selectedEntries = new ArrayList<PrivateImageItem>();
	public String secretKey = "";
	public int selectedPosition;
	public int unusedCount;
	public Context context;
	/**
	 * Starts as the launching intent and later holds the import screen's result; onResume reads it
	 * once and then sets it to null.
	 */
	private Intent pendingIntent;
	PrefStore vault;

	// Static accessors used by the helper classes of this screen.
	public static int setEditState(BkavImagePrivateActivity activity, int state) {
		// Returns the value it stores, so a caller can assign and test in one expression.
		activity.editState = state;
		return state;
	}

	public static void performBack(BkavImagePrivateActivity activity) {
		activity.handleBack();
	}

	public static int getEditState(BkavImagePrivateActivity activity) {
		return activity.editState;
	}

	public static RelativeLayout getAddEditBar(BkavImagePrivateActivity activity) {
		return activity.addEditBar;
	}

	public static LinearLayout getButtonLayout(BkavImagePrivateActivity activity) {
		return activity.buttonLayout;
	}

	public static ArrayList getSelectedEntries(BkavImagePrivateActivity activity) {
		return activity.selectedEntries;
	}

	public static GridView getGridView(BkavImagePrivateActivity activity) {
		return activity.gridView;
	}

	public static Button getRestoreButton(BkavImagePrivateActivity activity) {
		return activity.restoreButton;
	}

	public static Button getDeleteButton(BkavImagePrivateActivity activity) {
		return activity.deleteButton;
	}

	public static RelativeLayout getEmptyLayout(BkavImagePrivateActivity activity) {
		return activity.emptyLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		vault = PrefStore.getInstance(this);

		settings = AppPrefs.getInstance(this);
		// Because the launching intent is kept, the first onResume also checks it for an import
		// count.
		pendingIntent = getIntent();
		internalStorage = StorageLocator.getVolume(getApplicationContext(),
				"internal_SDCard");
		externalStorage = StorageLocator.getVolume(getApplicationContext(),
				"external_SDCard");
		
		secretKey = new String(AppIdReader.readAppId(context));
		setContentView(LayoutIds5.gallery_image_private);
		LinearLayout backLayout = (LinearLayout) findViewById(ResourceIds5.back_multi_log);
		backLayout.setOnClickListener(new SelectionExitListener(BkavImagePrivateActivity.this));
		
		emptyLayout = (RelativeLayout) findViewById(ResourceIds5.layout_description);
		TextView tvDescription = (TextView) findViewById(ResourceIds5.description_tv);
		tvDescription.setText(Html.fromHtml(getString(StringIds.image_description)));

		buttonLayout = (LinearLayout)findViewById(ResourceIds5.image_private_layout_button);
		addEditBar = (RelativeLayout)findViewById(ResourceIds5.button_bar_add_edit);
		cancelButton = (Button) findViewById(ResourceIds5.image_btn_cancel);
		cancelButton.setOnClickListener(new SelectModeToggleListener2(
				BkavImagePrivateActivity.this));

		restoreButton = (Button) findViewById(ResourceIds5.image_btn_restore);
		restoreButton.setOnClickListener(new DeleteSelectedListener4(
				BkavImagePrivateActivity.this));

		deleteButton = (Button) findViewById(ResourceIds5.image_btn_delete);
		deleteButton.setOnClickListener(new DeleteConfirmListener(
				BkavImagePrivateActivity.this));

		gridView = (GridView) findViewById(ResourceIds5.gallery_grid_view);
		editModeAdapter = new ImageGridAdapter2(this, this);
		imageAdapter = new AlbumListAdapter(this, this);

		gridView.setAdapter(imageAdapter);
		gridView.setNumColumns(2);

		
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		WidgetHelper.bindHomepageButton(this);


		// A fifth of the heap limit in kilobytes, computed the same way as in the import screen.
		final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 5;
        thumbnailCache = new BitmapCache(this, cacheSize);
		
		// Initial load; onResume starts a new one only while this one is not running.
		loadTask = new PrivateImageLoader(this, (byte) 0);
		loadTask.execute();
		
	}
	/**
	 * The extra is read by the import screen into fromPrivateActivity, and request code 0 is the
	 * REQUEST_ADD_IMAGE value that onActivityResult checks.
	 */
	public void onClickAdd(View view){
		
		Intent intent = new Intent(this, BkavImageImportActivity.class);
		intent.putExtra("BkavImagePrivateActivity", true);
		startActivityForResult(intent, 0);	
		
	}
	/**
	 * Entering edit mode swaps the add/edit bar for the restore/delete bar, resets both button
	 * labels and disables both buttons. Leaving edit mode only swaps the bars back.
	 * editModeAdapter is notified in both cases so its items redraw for the new state.
	 */
	public void onClickEdit(View view){
		if (editState == flagFalse) {
			editState = flagTrue;
			addEditBar.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
			restoreButton.setText(getResources().getString(
					StringIds.button_restore));
			restoreButton.setEnabled(false);
			deleteButton.setText(getResources().getString(
					StringIds.button_delete));
			deleteButton.setEnabled(false);
		}else{
			editState = flagFalse;
			addEditBar.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
		}
		editModeAdapter.notifyDataSetChanged();
		
	}
	public void onClickHelp(View view){
		View dialogLayout = View.inflate(this,LayoutIds5.help_dialog, null);
		
		TextView title = (TextView) dialogLayout.findViewById(ResourceIds5.help_dialog_title);		
		TextView message = (TextView) dialogLayout.findViewById(ResourceIds5.help_dialog_message);
		Button Cancel = (Button) dialogLayout.findViewById(ResourceIds5.help_dialog_cancle);
		
		title.setText(getString(StringIds.image_private_title));
		message.setText(Html.fromHtml(getString(StringIds.help_image)));
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(dialogLayout);
	    dialog.show();
	    Cancel.setOnClickListener(new DialogDismissListener4(BkavImagePrivateActivity.this,dialog));
	    
		
	}
	

	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	/**
	 * Mode 1 closes the screen, and mode 2 returns the grid to two columns with imageAdapter and
	 * sets mode back to 1; any other value does nothing. Helpers reach this method through
	 * performBack.
	 */
	private void handleBack() {
		if (mode == 1) {
			finish();
		} else if (mode == 2) {
			gridView.setNumColumns(2);
			gridView.setAdapter(imageAdapter);
			imageAdapter.notifyDataSetChanged();
			mode = 1;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		
		overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onResume() {
		
		// Nothing is refreshed when external storage is not mounted or a load is still running;
		// then only super.onResume runs.
		if (MediaVault.isExternalStorageMounted()
				&& !loadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			File dirs = MediaVault.getPhotoDir(this);
			// With no photo directory, and below with an empty one, nothing is reloaded. The
			// empty-state layout replaces the grid only when editModeAdapter has no items.
			if (dirs == null) {
				if (editModeAdapter.isEmpty()) {
					emptyLayout.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
				}

				super.onResume();
				return;
			}

			File[] files = dirs.listFiles();
			if (files == null || files.length <= 0) {
				if (editModeAdapter.isEmpty()) {
					emptyLayout.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
				}
				super.onResume();
				return;
			}
			// When the user returns from the import screen, Android calls onActivityResult before
			// onResume, so this intent is that screen's result. A count above 0 reloads the albums
			// and shows a toast; for 3 imported images the text is "3 " followed by the imported
			// string.
			if (pendingIntent != null) {
				int importCount = pendingIntent.getIntExtra(
						"extra_number_image_import", 0);
				if (importCount > 0) {
					if (selectedEntries != null) {
						selectedEntries.clear();
						items.clear();
						
						// The grid is detached while the lists are cleared, then reattached to
						// imageAdapter with mode reset to 1, so it comes back in the album view.
						gridView.setAdapter(null);
						loadTask = new PrivateImageLoader(this, (byte) 0);
						loadTask.execute();
						mode = 1;
						gridView.setAdapter(imageAdapter);
					}

					Toast.makeText(
							this,
							importCount
									+ " "
									+ getResources().getString(
											StringIds.image_count_imported),
							Toast.LENGTH_SHORT).show();
				}
				// The intent is consumed once, so later resumes without a new result take the
				// branch below.
				pendingIntent = null;

			} else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
				if (null != selectedEntries) {
					selectedEntries.clear();
					
					items.clear();
					
					gridView.setAdapter(null);
					loadTask = new PrivateImageLoader(this, (byte) 0);
					loadTask.execute();
					mode = 1;
					
					gridView.setAdapter(imageAdapter);
				}
			}

		}
		
		super.onResume();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Only a successful result for request code 0 is kept; any other code or a cancelled
		// result clears pendingIntent, so onResume shows no import toast.
		if (Activity.RESULT_OK == resultCode) {

			if (REQUEST_ADD_IMAGE == requestCode) {
				pendingIntent = data;
			} else {
				pendingIntent = null;
			}
		} else {
			pendingIntent = null;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
    private final static int REQUEST_ADD_IMAGE = 0;	

}
