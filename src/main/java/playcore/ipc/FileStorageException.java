/*
 * Unchecked exception; the Throwable constructor fixes its message to a FileStorage initialization
 * failure.
 */
package playcore.ipc;

public final class FileStorageException extends RuntimeException {

	public FileStorageException(String str) {
		super(str);
	}

	public FileStorageException(Throwable th) {
		super("Failed to initialize FileStorage", th);
	}

}
