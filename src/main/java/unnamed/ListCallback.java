package unnamed;

/** Gets the index of the item chosen in a list dialog. */
public interface ListCallback {
    void onOptionSelected(int index);
}
