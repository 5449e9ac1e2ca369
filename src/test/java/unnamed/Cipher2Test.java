package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Cipher2 as a note uses it: the screens store a note's text through decrypt, NoteStore reads it back with encrypt. */
public class Cipher2Test {

    @Test
    public void noteTextComesBackWithItsKeyOnly() {
        byte[] appId = "4f2a9c".getBytes();
        String note = "Meeting at 9, gate 4 — bring the keys 🔑";
        String stored = Cipher2.decrypt(appId, note);
        assertNotEquals(note, stored);
        assertEquals(note.length(), stored.length());
        assertEquals(note, Cipher2.encrypt(appId, stored));
        assertNotEquals(note, Cipher2.encrypt("77e1b0".getBytes(), stored));

        byte[] videoHeader = new byte[128];
        for (int i = 0; i < videoHeader.length; i++) {
            videoHeader[i] = (byte) (i * 7);
        }
        byte[] scrambled = Cipher2.encrypt(videoHeader, appId);
        assertEquals(128, scrambled.length);
        assertArrayEquals(videoHeader, Cipher2.decrypt(scrambled, appId));
    }
}
