package unnamed;

import android.util.Log;

/**
 * Writes the heuristics scanner's messages and errors to the log under one tag.
 */
public final class ErrorLogger {
    private final String tag;

    public ErrorLogger(String tag) {
        this.tag = tag;
    }

    public void write(String message) {
        Log.d(tag, message);
    }

    public void logError(String where, Exception e) {
        Log.e(tag, where, e);
    }

    public void log(String where, Exception e) {
        logError(where, e);
    }
}
