// Stand-in for Facebook Conceal's SystemNativeCryptoLibrary, which loads Conceal's native cipher code
// (that code cannot load on this JVM). Here "loading" checks that the platform's javax.crypto offers
// the AES-GCM cipher that Crypto uses instead.
package com.facebook.crypto.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class SystemNativeCryptoLibrary {

    private Boolean loaded;

    /** True once the cipher has been found; false if this platform lacks AES-GCM. */
    public synchronized boolean ensureCryptoLoaded() {
        if (loaded == null) {
            try {
                Cipher.getInstance("AES/GCM/NoPadding");
                loaded = Boolean.TRUE;
            } catch (GeneralSecurityException e) {
                loaded = Boolean.FALSE;
            }
        }
        return loaded.booleanValue();
    }
}
