// Stand-in for Facebook Conceal's key chain interface (com.facebook.crypto.keychain.KeyChain), whose
// library needs native code that cannot load here. The app's CryptoKeyChain implements it; Crypto asks
// it for the cipher key and for a fresh nonce for each stream it encrypts.
package com.facebook.crypto.keychain;

public interface KeyChain {

    /** The key of the AES cipher (16, 24 or 32 bytes). */
    byte[] getCipherKey();

    /** A fresh random nonce for one encrypted stream (12 bytes). */
    byte[] getNewIV();
}
