/*
 * Finds storage directories and files them under keys such as internal_SDCard and external_SDCard.
 * getVolume first asks StorageManager for its volume list through reflection. If that yields no
 * usable volume, it parses /proc/mounts and /system/etc/vold.fstab and keeps only the mount points
 * listed in both files. Each directory found gets a StorageLocation whose writable flag comes from
 * canWriteTo, which creates and deletes a probe file there.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Locator of volume location
 *
 */
public final class StorageLocator {

    /**
     * Both lists start with /mnt/sdcard, so that path passes the intersection and, if it exists as
     * a directory, is added first and takes the internal_SDCard key.
     */
    private static Map<String, StorageLocation> scanStorageLocations() {

        Map storageLocationMap = new HashMap(10);

        List mountListIds = new ArrayList(10);
        List fstabListIds = new ArrayList(10);

        mountListIds.add("/mnt/sdcard");
        fstabListIds.add("/mnt/sdcard");

        try {
            File mountFile = new File("/proc/mounts");
            if (mountFile.exists()) {
                Scanner scannerMounts = new Scanner(mountFile);

                String text;
                while (scannerMounts.hasNext()) {
                    text = scannerMounts.nextLine();
                    // Only lines for vold block devices or fuse mounts are used; the second
                    // space-separated field is the mount point.
                    if ((text.startsWith("/dev/block/vold/")) || (text.startsWith("/dev/fuse"))) {
                        String[] strings = text.split(" ");
                        String path = strings[1];
                        if (!path.equals("/mnt/sdcard")) {
                            mountListIds.add(path);
                        }
                    }
                }
                scannerMounts.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try
        {
            File vold = new File("/system/etc/vold.fstab");
            if (vold.exists())
            {
                Scanner scannerVolds = new Scanner(vold);

                String text;
                while (scannerVolds.hasNext())
                {
                    text = scannerVolds.nextLine();
                    if (text.startsWith("dev_mount")) {
                        String[] strings = text.split(" ");

                        // In vold.fstab the third field holds the path, and everything from the
                        // first colon on is cut, so "/mnt/ext:x" becomes "/mnt/ext".
                        String path = strings[2];
                        if (path.contains(":")) {
                            path = path.substring(0, path.indexOf(":"));
                        }

                        if (!path.equals("/mnt/sdcard")) {
                            fstabListIds.add(path);
                        }
                    }
                }
                scannerVolds.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // Keep only mount points that fstab also lists. After each removal the index steps back,
        // so the element that shifts into slot i is checked as well.
        for (int i = 0; i < mountListIds.size(); i++)
        {
            String mountPath = (String)mountListIds.get(i);

            if (!fstabListIds.contains(mountPath))
            {
                mountListIds.remove(i);
                i--;
            }
        }

        fstabListIds.clear();

        for (Iterator iterator = mountListIds.iterator(); iterator.hasNext();)
        {
            String path = (String)iterator.next();
            File storage = new File(path);
            if ((storage.exists()) && (storage.isDirectory()))
            {
                // Keys follow the order in which directories are found: the first is
                // internal_SDCard, the second external_SDCard, the third internal_SDCard_2 and the
                // fourth internal_SDCard_3.
                String conditions = "internal_SDCard_" + storageLocationMap.size();
                if (storageLocationMap.size() == 0) {
                    conditions = "internal_SDCard";
                } else if (storageLocationMap.size() == 1) {
                    conditions = "external_SDCard";
                }
                storageLocationMap.put(conditions, new StorageLocation(storage, canWriteTo(storage)));
            }
        }

        mountListIds.clear();

        // If nothing qualified, the primary external storage directory is added and marked
        // writable without a test.
        if (storageLocationMap.isEmpty()) {
            storageLocationMap.put("internal_SDCard", new StorageLocation(Environment.getExternalStorageDirectory(), true));
        }

        return storageLocationMap;
    }

    /**
     * getVolumeList is called through reflection. Any exception leaves storageVolumes null, which
     * leads to the file-scan fallback below.
     */
    private static Map<String, StorageLocation> queryStorageVolumes(Context context) {
        Map storageLocationMap = new HashMap(10);

        StorageManager mStorageManager = (StorageManager)context.getSystemService("storage");

        StorageVolume[] storageVolumes = null;

        try {
            storageVolumes = (StorageVolume[])StorageManager.class.getMethod("getVolumeList", new Class[0]).invoke(mStorageManager, new Object[0]);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        File storage;
        String conditions;
        if ((storageVolumes != null) && (storageVolumes.length > 0)) {
            int length = storageVolumes.length;
            for (int i = 0; i < length; i++) {
                StorageVolume storageVolume = storageVolumes[i];

                storage = new File(storageVolume.getPath());


                // A volume counts only if its path exists and can be searched as a directory
                // (canExecute).
                if ((storage.exists()) && (storage.canExecute())) {

                    // Removable volumes that are not emulated go under external_SDCard and all
                    // others under internal_SDCard. If two volumes fall under the same key, the
                    // later one replaces the earlier in the map.
                    if ((storageVolume.isRemovable()) && (!storageVolume.isEmulated())) {
                        conditions = "external_SDCard";
                        storageLocationMap.put(conditions, new StorageLocation(storage, canWriteTo(storage)));
                    } else {
                        conditions = "internal_SDCard";
                        storageLocationMap.put(conditions, new StorageLocation(storage, canWriteTo(storage)));
                    }
                }
            }
        }

        if (storageLocationMap.isEmpty()) {
            // scan location storage
            return scanStorageLocations();
        }

        return storageLocationMap;
    }

    public static StorageLocation getVolume(Context context, String storageName) {

        Map<String, StorageLocation> storageLocationMap = queryStorageVolumes(context);


        // A name that is not among the keys found yields null, for example external_SDCard on a
        // device where only one directory was found.
        if (storageLocationMap == null || storageLocationMap.size() == 0) {
            // fall back to the primary external storage directory
            return new StorageLocation(Environment.getExternalStorageDirectory(), true);
        }

        return storageLocationMap.get(storageName);
    }

    /**
     * Returns the result of deleting the probe file. That is true when the file was just created
     * or already existed and could be removed. It is false when the delete fails or createNewFile
     * throws, for example in a directory that cannot be written.
     */
    public static boolean canWriteTo(File storageFile) {
        File testFile = new File(storageFile, "TestSDCard91");
        try {
            if (testFile.createNewFile()) {
                return testFile.delete();
            } else {
                return testFile.delete();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

}
