package unnamed;

/**
 * One threat a scan found: an installed app (name = its label, pkgName = its package) or a file
 * (name = its path, pkgName = the threat-name prefix), with the threat type, the first characters
 * of its MD5 and, when read back from the scan diary, the diary id and the state (extType 2 = the
 * file or app is gone).
 */
public final class InfectedAppInfo {

    public int sid;
    public String name;
    public String pkgName;
    public int vrType;
    public int extType;
    public String md5Short;
    /** 1 = a file on storage, 0 = an installed app. */
    public int status;

    public InfectedAppInfo(String name, int vrType, String pkgName, String md5Short) {
        this.name = name;
        this.vrType = vrType;
        this.pkgName = pkgName;
        this.md5Short = md5Short;
    }

    public InfectedAppInfo(int sid, String name, String pkgName, int vrType, int extType, String md5Short) {
        this(name, vrType, pkgName, md5Short);
        this.sid = sid;
        this.extType = extType;
    }
}
