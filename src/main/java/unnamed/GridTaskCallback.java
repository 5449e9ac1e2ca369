package unnamed;

/**
 * Called when the list is pulled past its top: loads the next page of older rows.
 */
public interface GridTaskCallback<T> {
	void loadMessageList();
}
