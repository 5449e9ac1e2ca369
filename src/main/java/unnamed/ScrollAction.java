package unnamed;

public enum ScrollAction {
	// a page was loaded: stop refreshing and keep the rows that were showing in place
	RESET
}
