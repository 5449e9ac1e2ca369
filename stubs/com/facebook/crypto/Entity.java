// Stand-in for Facebook Conceal's Entity (com.facebook.crypto.Entity): the name a stream is bound to.
// Crypto authenticates it with the data, so a stream only decrypts under the entity it was written with.
package com.facebook.crypto;

import java.nio.charset.Charset;

public class Entity {

    public final String name;

    public Entity(String name) {
        this.name = name;
    }

    byte[] getBytes() {
        return name.getBytes(Charset.forName("UTF-16"));
    }
}
