package unnamed;

/**
 * Run once by BkavApplication.onCreate on the main thread: loads and initializes the AsyncTask
 * class there, so that its handler belongs to the main looper before any task is created on
 * another thread.
 */
public final class AppInitializer {
	private AppInitializer() {
	}

	public static void initialize() {
		try {
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
