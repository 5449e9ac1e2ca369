package unnamed;

/** Told that the user accepted a two-text dialog. */
public interface DiaryActionListener {
    void onAccepted();
}
