/*
 * Loads the vault's hidden images on a background thread while a non-cancelable loading dialog is
 * shown. loadImages lists the photo directory and considers only ".bk" files. It regenerates
 * missing thumbnails, creates database rows for files that lack one, and appends a
 * PrivateImageItem for each file to the activity's selected entries. groupImages then buckets
 * those entries by original folder name into the activity's items list. onPostExecute binds the
 * image adapter, switches between the empty placeholder and the grid, and dismisses the dialog.
 * Both lists are appended to, not replaced, so a caller that reloads clears them first, as
 * ImageRestoreTask does.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImagePrivateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class PrivateImageLoader extends AsyncTask<Void, Void, Void> {
    private String loadingText;
    private Dialog progressDialog;
    final BkavImagePrivateActivity activity;

    public PrivateImageLoader(BkavImagePrivateActivity activity) {
        super();
        this.activity = activity;
    }

    public PrivateImageLoader(BkavImagePrivateActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Void doInBackground(Void... unused) {
        return loadImages();
    }

    @Override
    protected final void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        BkavImagePrivateActivity.getGridView(this.activity).setAdapter(activity.imageAdapter);
        activity.imageAdapter.notifyDataSetChanged();
        // The empty placeholder is shown only when the adapter has no items. Otherwise the grid is
        // shown and the add/edit bar stays visible.
        if (activity.imageAdapter.isEmpty()) {
            BkavImagePrivateActivity.getEmptyLayout(this.activity).setVisibility(View.VISIBLE);
            BkavImagePrivateActivity.getGridView(this.activity).setVisibility(View.GONE);
            if (BkavImagePrivateActivity.getEditState(this.activity) == 1) {
                BkavImagePrivateActivity.setEditState(this.activity, 0);
                BkavImagePrivateActivity.getButtonLayout(this.activity).setVisibility(View.GONE);
            }
            BkavImagePrivateActivity.getAddEditBar(this.activity).setVisibility(View.VISIBLE);
        } else {
            BkavImagePrivateActivity.getAddEditBar(this.activity).setVisibility(View.VISIBLE);
            BkavImagePrivateActivity.getEmptyLayout(this.activity).setVisibility(View.GONE);
            BkavImagePrivateActivity.getGridView(this.activity).setVisibility(View.VISIBLE);
        }
        // The dialog is dismissed last, after the grid state is set.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onProgressUpdate(Void... unused) {
        super.onProgressUpdate(unused);
        activity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is built here rather than in the constructor, so it is created on the UI
        // thread when execute() is called.
        loadingText = activity.context.getResources().getString(StringIds.image_loading_private);
        View progressView = View.inflate(activity.context, LayoutIds5.dialog_progressbar, null);
        ((TextView) progressView.findViewById(ResourceIds5.tvTitle)).setText(loadingText + " ");
        progressDialog = new Dialog(activity.context);
        progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        progressDialog.setContentView(progressView);
        progressDialog.setCancelable(false);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private Void loadImages() {
        // No loading happens when the photo directory is null or empty, and groupImages is skipped
        // too.
        File internalDir = MediaVault.getPhotoDir(activity.context);
        ArrayList<File> sourceFiles = null;
        if (internalDir != null) {
            sourceFiles = new ArrayList<File>();
            sourceFiles.addAll(Arrays.asList(internalDir.listFiles()));
        }
        if (sourceFiles != null && sourceFiles.size() > 0) {
            for (int i = 0; i < sourceFiles.size(); i++) {
                File encryptedFile = sourceFiles.get(i);
                ImageDatabase.getInstance(activity.context);
                AppUtils.appendLog("safebox::privateimage::" + encryptedFile.getAbsolutePath());
                try {
                    String fileName = encryptedFile.getName();
                    // Each file is matched to its database row by its hidden file name.
                    ImageInfo imageInfo = ImageDatabase.getByHiddenName(fileName);
                    if (imageInfo != null) {
                        if (fileName.endsWith(".bk")) {
                            File existingThumb = new File(imageInfo.thumbPath);
                            String thumbPath = imageInfo.thumbPath;
                            // Rebuild a missing thumbnail from the decrypted image
                            if (!existingThumb.exists()) {
                                try {
                                    long modifiedTime = encryptedFile.lastModified();
                                    // Decrypts to a temp file, shrinks it to a thumbnail of about
                                    // 150 px, and saves the thumbnail under the app-private
                                    // "image_thumbnail" directory with the temp file's name. The
                                    // row is then updated with the new path and the file's
                                    // last-modified time.
                                    File decryptTempTime = MediaVault.decryptToTempFile(activity.context, encryptedFile, activity.secretKey);
                                    Bitmap bitmap = ImageFileUtils.decodeThumbnail(decryptTempTime);
                                    File privateDir = activity.context.getDir("image_thumbnail", 0);
                                    File thumbFile = new File(privateDir, decryptTempTime.getName());
                                    if (bitmap != null) {
                                        MediaVault.saveBitmapAsJpeg(bitmap, thumbFile);
                                    }
                                    ImageInfo updatedInfo = new ImageInfo(imageInfo.oldName, imageInfo.hiddenName, imageInfo.oldParent, thumbFile.getAbsolutePath(), modifiedTime, imageInfo.phoneNo);
                                    ImageDatabase.update(imageInfo.hiddenName, updatedInfo);
                                    thumbPath = thumbFile.getAbsolutePath();
                                    // Temp files are cleared only on success. If anything throws,
                                    // the old thumbnail path is kept.
                                    MediaVault.clearTempFiles();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The item time comes from the first 13 characters of the file name.
                            // If they are missing or not numeric, it stays 0.
                            long timestamp = 0;
                            try {
                                timestamp = Long.parseLong(encryptedFile.getName().substring(0, 13));
                            } catch (Exception e) {
                            }
                            PrivateImageItem item = new PrivateImageItem(encryptedFile.getName(), encryptedFile.getAbsolutePath(), thumbPath, timestamp, imageInfo.oldParent);
                            BkavImagePrivateActivity.getSelectedEntries(this.activity).add(item);
                        }
                    } else {
                        try {
                            // A ".bk" file without a row gets a fresh thumbnail and a new row,
                            // with the pictures directory recorded as its original folder. Its
                            // phone number comes from the "HavePhoneNumber" setting, which
                            // defaults to "".
                            if (encryptedFile.getName().endsWith(".bk")) {
                                long modifiedTime = encryptedFile.lastModified();
                                File decryptTempTime = MediaVault.decryptToTempFile(activity.context, encryptedFile, activity.secretKey);
                                Bitmap bitmap = ImageFileUtils.decodeThumbnail(decryptTempTime);
                                File privateDir = activity.context.getDir("image_thumbnail", 0);
                                File thumbFile = new File(privateDir, decryptTempTime.getName());
                                if (bitmap != null) {
                                    MediaVault.saveBitmapAsJpeg(bitmap, thumbFile);
                                }
                                MediaVault.clearTempFiles();
                                ImageDatabase.insert(new ImageInfo(thumbFile.getName(), encryptedFile.getName(), MediaVault.getPicturesDirPath(), thumbFile.getAbsolutePath(), modifiedTime, activity.settings.getString("HavePhoneNumber", "")));
                                // New items use the file's last-modified time rather than a time
                                // taken from the name.
                                PrivateImageItem item = new PrivateImageItem(encryptedFile.getName(), encryptedFile.getAbsolutePath(), thumbFile.getAbsolutePath(), modifiedTime, MediaVault.getPicturesDirPath());
                                BkavImagePrivateActivity.getSelectedEntries(this.activity).add(item);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Runs after every file is processed, so each folder sees its complete set of images.
            groupImages();
        }
        return null;
    }

    private void groupImages() {
        // Holds the folder names in the order their groups were added, so an index here matches
        // activity.items only if that list was empty beforehand.
        ArrayList<String> dirs = new ArrayList<String>();
        for (int i = 0; i < BkavImagePrivateActivity.getSelectedEntries(activity).size(); i++) {
            try {
                ImageFolder folderitem = new ImageFolder();
                String filepath = ((PrivateImageItem) BkavImagePrivateActivity.getSelectedEntries(activity).get(i)).filePath;
                String thumbFilePath = ((PrivateImageItem) BkavImagePrivateActivity.getSelectedEntries(activity).get(i)).thumbPath;
                // Groups by the last path segment only, so "/a/Camera" and "/b/Camera" share one
                // group.
                folderitem.folderName = new File(((PrivateImageItem) BkavImagePrivateActivity.getSelectedEntries(activity).get(i)).origPath).getName();
                MessageItem item = new MessageItem(0, ((PrivateImageItem) BkavImagePrivateActivity.getSelectedEntries(activity).get(i)).origPath, filepath, null, false, 8, 0, 0);
                if (!dirs.contains(folderitem.folderName)) {
                    folderitem.displayName = folderitem.folderName;
                    folderitem.index = 0;
                    folderitem.filePaths.add(filepath);
                    folderitem.flags.add(0);
                    folderitem.thumbPaths.add(thumbFilePath);
                    folderitem.items.add(item);
                    folderitem.images.add((PrivateImageItem) BkavImagePrivateActivity.getSelectedEntries(activity).get(i));
                    this.activity.items.add(folderitem);
                    dirs.add(folderitem.folderName);
                } else {
                    // Appends to the existing group's parallel lists together, keeping one index
                    // aligned across all five.
                    activity.items.get(dirs.indexOf(folderitem.folderName)).items.add(item);
                    activity.items.get(dirs.indexOf(folderitem.folderName)).thumbPaths.add(thumbFilePath);
                    activity.items.get(dirs.indexOf(folderitem.folderName)).flags.add(0);
                    activity.items.get(dirs.indexOf(folderitem.folderName)).filePaths.add(filepath);
                    activity.items.get(dirs.indexOf(folderitem.folderName)).images.add((PrivateImageItem) BkavImagePrivateActivity.getSelectedEntries(activity).get(i));
                }
            } catch (Exception e) {
                // A failure on one entry is logged and does not stop grouping of the rest.
                WidgetHelper.appendBmsLog("BkavImagePrivate::loadImage::crash::" + e.getMessage());
            }
        }
    }

}
