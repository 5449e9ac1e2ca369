package unnamed;

/**
 * Base of AppException2: an exception with an optional message.
 */
public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
