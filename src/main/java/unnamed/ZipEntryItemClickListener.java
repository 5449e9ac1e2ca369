/*
 * Opens a tapped zip entry. A file entry is extracted and opened by ExtractFileTask2, but only
 * when the archive is a valid zip. A directory entry opens a new FolderZipOpen screen for it,
 * passing the entry name, the archive path, and oldPath extended by the entry name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.file.FolderZipOpen;

public final class ZipEntryItemClickListener implements AdapterView.OnItemClickListener {
    private final FolderZipOpen zipActivity;

    public ZipEntryItemClickListener(FolderZipOpen activity) {
        zipActivity = activity;
    }

    public ZipEntryItemClickListener(FolderZipOpen activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!zipActivity.topEntries.get(position).isDirectory()) {
            try {
                if (zipActivity.zipFile.isValidZipFile()) {
                    new ExtractFileTask2(zipActivity, zipActivity.context, zipActivity.password,
                            zipActivity.topEntries.get(position)).execute(new Void[] {});
                }
            } catch (RuntimeException e) {
                // A runtime error from the validity check or from starting the task is logged, and
                // nothing opens.
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(zipActivity.context, FolderZipOpen.class);
            intent.putExtra("current_header", zipActivity.topEntries.get(position).getFileName());
            intent.putExtra("zip_file_extra", zipActivity.zipPath);
            // With oldPath "/s/x" and entry "docs/", the new screen gets "/s/x/docs/".
            intent.putExtra("old_path", zipActivity.oldPath + "/" + zipActivity.topEntries.get(position).getFileName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            zipActivity.context.startActivity(intent);
        }
    }
}
