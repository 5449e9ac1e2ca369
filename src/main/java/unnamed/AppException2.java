/*
 * Exception type extending BaseException, built either with no message or with a message passed to
 * BaseException.
 */
package unnamed;

@SuppressWarnings("UnusedDeclaration")
public final class AppException2 extends BaseException {
    @SuppressWarnings("WeakerAccess")
    public AppException2() {
    }

    @SuppressWarnings("WeakerAccess")
    public AppException2(String err) {
        super(err);
    }
}
