// Stand-in for Facebook Conceal's Crypto (com.facebook.crypto.Crypto), whose cipher runs in native code
// that cannot load on this JVM. This one does authenticated encryption with javax.crypto instead:
// AES-GCM under the key chain's cipher key, in chunks so that large files stream through it.
// Stream layout: one version byte, a 12-byte random nonce from the key chain, then chunks of up to
// 64 KiB of cipher text, each followed by its 16-byte tag. Chunk i is sealed with the nonce whose last
// four bytes are XORed with i, and authenticates the entity's name, i and whether it is the last chunk,
// so a stream that is altered, cut short, reordered or read under another key or entity fails with an
// IOException instead of yielding data. The layout is this stand-in's own, not Conceal's.
package com.facebook.crypto;

import com.facebook.crypto.keychain.KeyChain;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static final int VERSION = 1;
    private static final int NONCE_LENGTH = 12;
    private static final int TAG_LENGTH = 16;
    private static final int CHUNK_LENGTH = 64 * 1024;

    private final KeyChain keyChain;
    private final SystemNativeCryptoLibrary nativeLibrary;

    public Crypto(KeyChain keyChain, SystemNativeCryptoLibrary nativeLibrary) {
        this.keyChain = keyChain;
        this.nativeLibrary = nativeLibrary;
    }

    /** True if the cipher can be used on this platform. */
    public boolean isAvailable() {
        return nativeLibrary.ensureCryptoLoaded();
    }

    /**
     * Returns a stream that encrypts what is written to it into cipherStream. Its close() writes the
     * last chunk and closes cipherStream; until then the output is incomplete.
     */
    public OutputStream getCipherOutputStream(OutputStream cipherStream, Entity entity) throws IOException {
        byte[] nonce = keyChain.getNewIV();
        if (nonce == null || nonce.length != NONCE_LENGTH) {
            throw new IOException("key chain gave no valid nonce");
        }
        cipherStream.write(VERSION);
        cipherStream.write(nonce);
        return new SealingOutputStream(cipherStream, key(), nonce, entity.getBytes());
    }

    /**
     * Returns a stream that reads and decrypts cipherStream. A chunk's data is given out only after
     * its tag has been checked; a bad or missing tag ends the stream with an IOException.
     */
    public InputStream getCipherInputStream(InputStream cipherStream, Entity entity) throws IOException {
        int version = cipherStream.read();
        if (version != VERSION) {
            throw new IOException("not an encrypted stream of a known version");
        }
        byte[] nonce = new byte[NONCE_LENGTH];
        if (readFully(cipherStream, nonce, 0, NONCE_LENGTH) != NONCE_LENGTH) {
            throw new IOException("encrypted stream cut short");
        }
        return new OpeningInputStream(cipherStream, key(), nonce, entity.getBytes());
    }

    private SecretKeySpec key() throws IOException {
        byte[] key = keyChain.getCipherKey();
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            throw new IOException("key chain gave no valid key");
        }
        return new SecretKeySpec(key, "AES");
    }

    private static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int read = in.read(buffer, offset + total, length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    private static Cipher chunkCipher(int mode, SecretKeySpec key, byte[] nonce, byte[] entity, int index,
            boolean last) throws IOException {
        byte[] iv = nonce.clone();
        iv[8] ^= (byte) (index >>> 24);
        iv[9] ^= (byte) (index >>> 16);
        iv[10] ^= (byte) (index >>> 8);
        iv[11] ^= (byte) index;
        byte[] aad = new byte[entity.length + 5];
        System.arraycopy(entity, 0, aad, 0, entity.length);
        aad[entity.length] = (byte) (index >>> 24);
        aad[entity.length + 1] = (byte) (index >>> 16);
        aad[entity.length + 2] = (byte) (index >>> 8);
        aad[entity.length + 3] = (byte) index;
        aad[entity.length + 4] = (byte) (last ? 1 : 0);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(TAG_LENGTH * 8, iv));
            cipher.updateAAD(aad);
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException("cipher unavailable", e);
        }
    }

    private static final class SealingOutputStream extends OutputStream {
        private final OutputStream sink;
        private final SecretKeySpec key;
        private final byte[] nonce;
        private final byte[] entity;
        private final byte[] chunk = new byte[CHUNK_LENGTH];
        private int count;
        private int index;
        private boolean closed;

        SealingOutputStream(OutputStream sink, SecretKeySpec key, byte[] nonce, byte[] entity) {
            this.sink = sink;
            this.key = key;
            this.nonce = nonce;
            this.entity = entity;
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] data, int offset, int length) throws IOException {
            if (closed) {
                throw new IOException("stream closed");
            }
            while (length > 0) {
                // A full chunk is sealed only once more data follows it, so the last chunk is
                // always sealed by close() with the last-chunk mark.
                if (count == CHUNK_LENGTH) {
                    seal(false);
                }
                int n = Math.min(length, CHUNK_LENGTH - count);
                System.arraycopy(data, offset, chunk, count, n);
                count += n;
                offset += n;
                length -= n;
            }
        }

        private void seal(boolean last) throws IOException {
            Cipher cipher = chunkCipher(Cipher.ENCRYPT_MODE, key, nonce, entity, index, last);
            try {
                sink.write(cipher.doFinal(chunk, 0, count));
            } catch (GeneralSecurityException e) {
                throw new IOException("encryption failed", e);
            }
            index++;
            count = 0;
        }

        @Override
        public void flush() throws IOException {
            sink.flush();
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }
            closed = true;
            try {
                seal(true);
                sink.flush();
            } finally {
                sink.close();
            }
        }
    }

    private static final class OpeningInputStream extends InputStream {
        private final InputStream source;
        private final SecretKeySpec key;
        private final byte[] nonce;
        private final byte[] entity;
        // One sealed chunk plus one byte read ahead, which tells whether more chunks follow.
        private final byte[] sealed = new byte[CHUNK_LENGTH + TAG_LENGTH + 1];
        private int sealedCount;
        private byte[] plain = new byte[0];
        private int position;
        private int index;
        private boolean lastOpened;
        private boolean closed;

        OpeningInputStream(InputStream source, SecretKeySpec key, byte[] nonce, byte[] entity) {
            this.source = source;
            this.key = key;
            this.nonce = nonce;
            this.entity = entity;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return n < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (closed) {
                throw new IOException("stream closed");
            }
            if (length == 0) {
                return 0;
            }
            while (position >= plain.length) {
                if (lastOpened) {
                    return -1;
                }
                openNextChunk();
            }
            int n = Math.min(length, plain.length - position);
            System.arraycopy(plain, position, buffer, offset, n);
            position += n;
            return n;
        }

        private void openNextChunk() throws IOException {
            sealedCount += readFully(source, sealed, sealedCount, sealed.length - sealedCount);
            boolean last = sealedCount < sealed.length;
            int length = last ? sealedCount : sealed.length - 1;
            if (length < TAG_LENGTH) {
                throw new IOException("encrypted stream cut short");
            }
            Cipher cipher = chunkCipher(Cipher.DECRYPT_MODE, key, nonce, entity, index, last);
            try {
                plain = cipher.doFinal(sealed, 0, length);
            } catch (AEADBadTagException e) {
                throw new IOException("encrypted stream fails authentication", e);
            } catch (GeneralSecurityException e) {
                throw new IOException("decryption failed", e);
            }
            position = 0;
            index++;
            lastOpened = last;
            if (last) {
                sealedCount = 0;
            } else {
                sealed[0] = sealed[sealed.length - 1];
                sealedCount = 1;
            }
        }

        @Override
        public void close() throws IOException {
            if (!closed) {
                closed = true;
                source.close();
            }
        }
    }
}
