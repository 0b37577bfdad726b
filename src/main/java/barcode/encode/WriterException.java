/*
 * Checked exception for barcode encoding failures, carrying an optional message or cause.
 */
package barcode.encode;

public final class WriterException extends Exception {

    public WriterException() {}

    public WriterException(final String message) {
        super(message);
    }

    public WriterException(Throwable t) {
        super(t);
    }

}
