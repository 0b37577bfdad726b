/*
 * Unchecked exception that ReflectiveField throws when a reflective get or set fails.
 */
package playcore.ipc;

public class FieldAccessException extends RuntimeException {

	public FieldAccessException(String str, Throwable th) {
		super(str, th);
	}

	public FieldAccessException(String str) {
		super(str);
	}

}
