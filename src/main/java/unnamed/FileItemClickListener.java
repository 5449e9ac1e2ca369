package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.file.FolderOpen;

public final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FolderOpen folderOpen;

    public FileItemClickListener(FolderOpen folderOpen) {
        this.folderOpen = folderOpen;
    }

    /**
     * A file is extracted and opened only if the archive checks valid. A folder opens a new
     * FolderOpen for that entry, passing its header, the same zip path and the same oldPath.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long item) {
        if (!folderOpen.topEntries.get(position).isDirectory()) {
            try {
                if (folderOpen.zipFile.isValidZipFile()) {
                    // The third argument is folderOpen.password, which ExtractFileTask receives as
                    // headerName.
                    new ExtractFileTask(folderOpen, folderOpen.context,
                            folderOpen.password, folderOpen.topEntries.get(position)).execute();

                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(folderOpen.context,
                    FolderOpen.class);
            intent.putExtra("current_header",
                    folderOpen.topEntries.get(position).getFileName());
            intent.putExtra("zip_file_extra",
                    folderOpen.zipPath);
            // Entry names run from the archive's root, so a deeper level restores into the same
            // oldPath: "Photos/a.jpg" goes back to "/x/Photos/a.jpg".
            intent.putExtra("old_path",
                    folderOpen.oldPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            folderOpen.context.startActivity(intent);
        }
    }
}
