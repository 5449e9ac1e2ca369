/*
 * Exception type for restore failures, extending AppException, with or without a message.
 */
package unnamed;

public final class RestoreException extends AppException {

	public RestoreException() {
		
	}
	
    public RestoreException(String message) {
        super(message);
    }
}
