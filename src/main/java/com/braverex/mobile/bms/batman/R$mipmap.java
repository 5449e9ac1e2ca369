/*
 * Holds the int id of the launcher icon image resource.
 */
package com.braverex.mobile.bms.batman;

public final class R$mipmap {
    public static final int ic_launcher = 2130903040;
}
