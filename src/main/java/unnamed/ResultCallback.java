package unnamed;

/**
 * Receives one answer of an asynchronous request (ScanUtils hands each store reply to one).
 */
public interface ResultCallback {
	void onResult(Object result);
}
