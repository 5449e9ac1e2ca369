/*
 * Runnable that resolves the internal storage volume, then calls MediaVault.backupMediaFolders
 * twice. Each call uses one of two safe-box folder layouts as its source and the same hidden
 * safe-box folder as its destination.
 */
package unnamed;

import com.braverex.ui.activity.BMSActivity;

import java.io.File;

public final class SafeBoxMigrationTask
    implements Runnable
{

    final BMSActivity activity;

    public SafeBoxMigrationTask(BMSActivity bmsactivity)
    {
        activity = bmsactivity;
    }

    @Override
    public final void run()
    {
        StorageLocation storagelocation = StorageLocator.getVolume(activity.getApplicationContext(), "internal_SDCard");
        // The destination is built once and shared by both calls, so the visible and hidden source
        // folders end up in the same target.
        File file = new File((new StringBuilder()).append(storagelocation.getPath()).append("/.BkavSafeBox/.Bkav").toString());
        // Each call gets the source folder, its relative folder name and the shared destination.
        MediaVault.backupMediaFolders(new File((new StringBuilder()).append(storagelocation.getPath()).append("/SafeBoxBMS/.Bkav").toString()), "/SafeBoxBMS/", file);
        MediaVault.backupMediaFolders(new File((new StringBuilder()).append(storagelocation.getPath()).append("/.SafeBoxBMS/.Bkav").toString()), "/.SafeBoxBMS/", file);
    }
}
