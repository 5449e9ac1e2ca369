/*
 * Singleton over BasePreferences that reads and writes a fixed set of boolean flags under string
 * keys. Each getter passes its argument through as the default that getBoolean uses when the key
 * is absent. Callers get the shared object through getInstance, which builds it on the first call
 * with the given Context and ignores the Context on later calls.
 */
package unnamed;

import android.content.Context;

public final class AppPrefs extends BasePreferences {
    public final void setCheckExistUserSuccess(Boolean checkExistUser) {
        putBoolean("checkExistUserSuccess", checkExistUser);
    }

    /**
     * The argument is the fallback for a missing key, not a value to store.
     */
    public final boolean getCheckExistUserSuccess(Boolean checkExistUser) {
        return getBoolean("checkExistUserSuccess", checkExistUser);
    }

    public final void setWrongCooperateVersion(Boolean wrongCooperateVersion) {
        putBoolean("WRONG_COOPERATE_VERSION", wrongCooperateVersion);
    }

    public final boolean getBuildLog(Boolean buildLog) {
        return getBoolean("build_log", buildLog);
    }

    public final boolean getBuildBphone(Boolean buildBphone) {
        return getBoolean("build_bphone", buildBphone);
    }

    public final boolean getBuildCallLog(Boolean buildCalLog) {
        return getBoolean("build_call_log", buildCalLog);
    }

    public final boolean getBuildVirusLog(Boolean buildVirusLog) {
        return getBoolean("build_virus_log", buildVirusLog);
    }

    public final boolean getBuildSmsLog(Boolean buildSmsLog) {
        return getBoolean("build_sms_log", buildSmsLog);
    }

    public final boolean getBuildBackupLog(Boolean buildBackupLog) {
        return getBoolean("build_backup_log", buildBackupLog);
    }

    public final boolean getBuildSmsCollecter(Boolean buildSmsCollecter) {
        return getBoolean("build_sms_collecter", buildSmsCollecter);
    }


    /**
     * build_sony is written here but has no getter in this class, while the other build_* keys are
     * only read.
     */
    public final void setBuildSony(Boolean buildSony) {
        putBoolean("build_sony", buildSony);
    }

    public final boolean getBuildFpt(Boolean buildFpt) {
        return getBoolean("build_fpt", buildFpt);
    }

    private AppPrefs(Context context) {
        super(context);
    }

    private static AppPrefs instance;
    /**
     * Only getInstance calls this, and both hold the same class lock, so the null check cannot
     * race. The first Context passed in backs the store for as long as the class stays loaded.
     */
    private static synchronized void ensureInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
    }


    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null) {
            ensureInstance(context);
        }
        return instance;
    }
}
