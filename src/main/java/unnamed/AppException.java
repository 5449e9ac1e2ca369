package unnamed;

/**
 * Base of RestoreException: an exception with an optional message.
 */
public class AppException extends Exception {
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }
}
