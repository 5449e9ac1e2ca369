package unnamed;

/**
 * One private note: title (its date) and body. The screens hand title and body to the store
 * already passed through Cipher2; the store gives them back plain.
 */
public final class PrivateNote {
    public int id = -1;
    public String title;
    public String body;
    public boolean selected;

    public PrivateNote() {
    }

    public PrivateNote(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
