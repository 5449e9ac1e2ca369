/*
 * Holds int ids for two raw resource files, read through Resources.openRawResource.
 */
package com.braverex.mobile.bms.batman;

public final class R$raw {
    public static final int bkavbeep = 2131165184;
    public static final int coihu = 2131165187;
}
