package unnamed;

import java.util.ArrayList;

/**
 * Groups apps found by a scan into four lists (virus, suspicious, unknown and clean) with default
 * mode flags.
 */
public final class ScanResultLists {
    int scanMode = 2;
    boolean autoScan = false;
    boolean notifyEnabled = false;
    boolean silentMode = false;
    
    /**
     * The lists are public and can be replaced or set to null from outside.
     */
    public ArrayList<InfectedAppInfo> virusList = null;
    public ArrayList<InfectedAppInfo> cleanList = null;
    public ArrayList<InfectedAppInfo> suspiciousList = null;
    public ArrayList<InfectedAppInfo> unknownList = null;

    public ScanResultLists()
    {
        // All four lists start empty, so callers can read sizes before anything is added.
        this.virusList = new ArrayList<InfectedAppInfo>();
        this.suspiciousList = new ArrayList<InfectedAppInfo>();
        this.unknownList = new ArrayList<InfectedAppInfo>();
        this.cleanList = new ArrayList<InfectedAppInfo>();
    }
    
    /**
     * Each add method recreates its list if it was set to null, so adding never fails on a cleared
     * list.
     */
    final void addVirus(InfectedAppInfo appInfo)
    {
        if (this.virusList == null)
        {
            this.virusList = new ArrayList<InfectedAppInfo>();
        }
        this.virusList.add(appInfo);
    }

    final void addSuspicious(InfectedAppInfo appInfo)
    {
        if (this.suspiciousList == null)
        {
            this.suspiciousList = new ArrayList<InfectedAppInfo>();
        }
        this.suspiciousList.add(appInfo);
    }

    final void addUnknown(InfectedAppInfo appInfo)
    {
        if (this.unknownList == null)
        {
            this.unknownList = new ArrayList<InfectedAppInfo>();
        }
        this.unknownList.add(appInfo);
    }

    final void addClean(InfectedAppInfo appInfo)
    {
        if (this.cleanList == null)
        {
            this.cleanList = new ArrayList<InfectedAppInfo>();
        }
        this.cleanList.add(appInfo);
    }
}
