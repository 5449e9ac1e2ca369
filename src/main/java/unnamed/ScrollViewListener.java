package unnamed;

/**
 * Listener that ObservableScrollView holds; it calls no member of it.
 */
public interface ScrollViewListener {
}
