package unnamed;

/** Gets the ticked boxes of the block-type dialog: index 0 SMS, index 1 calls. */
public interface BlockTypeListener {
    void onTypesChanged(boolean[] types);
}
