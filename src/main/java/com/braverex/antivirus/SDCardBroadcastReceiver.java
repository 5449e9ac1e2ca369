/*
 * Starts a background SD card scan thread when the reject action arrives, and provides a helper
 * that lists writable storage roots. getStorageDirectories reads /proc/mounts for vfat or /mnt
 * entries backed by vold block devices and adds the primary external storage path. It then keeps
 * only the directories where a test file can be created and deleted. The static worker thread is
 * shared across broadcasts, so a new reject broadcast doesn't start a second thread while the
 * previous one is alive.
 */
package com.braverex.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import unnamed.AppPrefs;
import unnamed.SdCardScanRunnable;
import unnamed.WidgetHelper;

/**
 * Receiver nhan ban tin SD card reject, chay luong xu ly SD card
 *
 */
public class SDCardBroadcastReceiver extends BroadcastReceiver {
    public static boolean busy = false;
    /**
     * Shared by all receiver instances, and replaced only after the previous thread has
     * terminated.
     */
    public static Thread worker = null;
    public static Long lastTime = 0L;
    public static String rejectAction = "intent.bkav.sdcard.reject";

    public static String[] getStorageDirectories(Context context) {
        BufferedReader bufReader = null;
        final String[] dirs;
        try {
            final Collection<String> mMounts = new ArrayList<String>();
            bufReader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;

            Set<String> mountPoints = new HashSet<String>();
            // Seeded with the primary external storage path so it is always a candidate. Because
            // this is a set, a mount point listed twice is kept once.
            mountPoints.add(Environment.getExternalStorageDirectory().getPath());
            while ((line = bufReader.readLine()) != null) {
                if (line.contains("vfat") || line.contains("/mnt")) {
                    // A /proc/mounts line reads device, mount point, type, options, so the second
                    // token is the mount point. For example, "/dev/block/vold/179:33
                    // /mnt/media_rw/sdcard1 vfat rw 0 0" yields /storage/sdcard1 after the rewrite
                    // below.
                    StringTokenizer tokens = new StringTokenizer(line, " ");
                    tokens.nextToken();
                    String mountPoint = tokens.nextToken();
                    mountPoint = mountPoint.replaceAll("/mnt/media_rw/", "/storage/");
                    // Only vold-managed block devices are kept, excluding secure, asec and obb
                    // areas, device-mapper volumes and tmpfs.
                    if (line.contains("/dev/block/vold")) {
                        if (!line.contains("/mnt/secure") && !line.contains("/mnt/asec")
                                && !line.contains("/mnt/obb") && !line.contains("/dev/mapper")
                                && !line.contains("tmpfs")) {
                            mountPoints.add(mountPoint);
                        }
                    }
                }
            }

            Collection<String> mountPoints2 = new ArrayList<String>();

            // The resulting order follows HashSet iteration, not the order of lines in
            // /proc/mounts.
            for (String mountPoint : mountPoints) {
                if (!mountPoints2.contains(mountPoint))
                    mountPoints2.add(mountPoint);
            }
            mMounts.addAll(mountPoints2);
            dirs = new String[mMounts.size()];
            int i = 0;
            for (Iterator<String> it = mMounts.iterator(); it.hasNext();) {
                dirs[i] = it.next();
                i++;
            }
        } catch (Exception e) {
            WidgetHelper.appendBmsLog("SDCardBroadcastReceiver::getStorageDirectories: Exception1: \n"
                    + e.toString());
            // Any read or parse failure, such as a matching line with fewer than two tokens
            // throwing NoSuchElementException, falls back to the primary external storage alone
            // and skips the writability check.
            return new String[] {
                    Environment.getExternalStorageDirectory().getAbsolutePath()
            };
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    WidgetHelper
                            .appendBmsLog("SDCardBroadcastReceiver::getStorageDirectories: Exception2: \n"
                                    + e.toString());
                }
            }
        }
        // Narrows the candidates to writable directories, and the result is never empty.
        return filterWritableDirectories(context, dirs);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppPrefs.getInstance(context).getBuildLog(false)) {
            WidgetHelper.appendBmsLog("LOG::SDCardBroadcastReceiver::onReceive()");
        }

        Runnable sdRunner = new SdCardScanRunnable(this, context);
        // A runnable is built on every broadcast but used only when a new thread is made. An
        // existing thread keeps the runnable, context and receiver it was created with.
        if (null == worker) {
            worker = new Thread(sdRunner);
        }
        // For any other action, a thread created above stays NEW until a reject broadcast starts
        // it.
        if (intent.getAction().equals(rejectAction)) {
            // Nothing happens while the previous thread is alive. A NEW thread is started, and a
            // TERMINATED one is replaced because a Java thread can't be started twice.
            if (!worker.isAlive() && !worker.getState().equals(Thread.State.RUNNABLE)) {
                if (worker.getState().equals(Thread.State.NEW)) {
                    worker.start();
                } else if (worker.getState().equals(Thread.State.TERMINATED)) {
                    worker = new Thread(sdRunner);
                    worker.start();
                }
            }
        }
    }

    private static String[] filterWritableDirectories(Context context, String[] allLocations) {
        Collection<String> result = new ArrayList<String>();
        for (String location : allLocations) {
            // A location counts only if the marker file is created and then deleted. If the file
            // already exists, createNewFile returns false and the location is dropped.
            String filePath = location + java.io.File.separator + "BMSTESTSDCARDONLYONETIME";
            java.io.File testFile = new java.io.File(filePath);
            try {
                if (testFile.createNewFile())
                    if (testFile.delete())
                        result.add(location);
            }
            catch (Exception e) {
                // Failures such as permission errors skip the location, and they are logged only
                // when virus logging is enabled.
                if (AppPrefs.getInstance(context).getBuildVirusLog(false)) {
                    try {
                        WidgetHelper.appendBmsLog(" Check SDcard Exception: " + location
                                + e.getMessage());
                    }
                    catch (Exception e1) {
                    }
                }
                e.printStackTrace();
            }
        }
        String[] returnedArray;
        // With no writable location, the primary external storage path is still returned, so
        // callers always get at least one entry.
        if (result.size() == 0) {
            returnedArray = new String[] {
                    Environment.getExternalStorageDirectory().getAbsolutePath()
            };
        }
        else {
            returnedArray = new String[result.size()];
            returnedArray = result.toArray(returnedArray);
            if (AppPrefs.getInstance(context).getBuildVirusLog(false)) {
                try {
                    for (String location : returnedArray) {
                        WidgetHelper.appendBmsLog(" Check SDcard Result:" + location);
                    }
                }
                catch (Exception e) {
                }
            }
        }
        return returnedArray;
    }
}
