package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.file.FolderOpen;
import com.braverex.safebox.file.FolderPrivateActivity;

import java.io.File;

/**
 * In edit mode a tap checks or unchecks the folder. Otherwise it opens the folder's zip in
 * FolderOpen at its top level.
 */
public final class FolderPrivateItemClickListener implements AdapterView.OnItemClickListener {
    final FolderPrivateActivity activity;

    public FolderPrivateItemClickListener(FolderPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FolderPrivateEntry entry = activity.entries.get(position);
        if (activity.editMode == 1) {
            if (activity.checkedItems.contains(entry)) {
                activity.checkedItems.remove(entry);
            } else {
                activity.checkedItems.add(entry);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(activity.context, FolderOpen.class);
            intent.putExtra("zip_file_extra", entry.path);
            // Entries are stored relative to the folder itself, so what is restored from inside
            // goes back into the folder at its old place.
            intent.putExtra("old_path", new File(entry.restoreDir, entry.displayName).getAbsolutePath());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }
    }
}
