package unnamed;

/** Told which item of a MenuPopup was clicked. */
public interface MenuListener {
    void onItemClick(int itemId);
}
