/*
 * Maps message code 1 to CONNECT and 2 to DATA; any other code throws NullPointerException.
 */
package unnamed;

public final class MessageType {
	private static final int CONNECT = 1;
	private static final int DATA = 2;

	public static String typeName(int type) {
		switch (type) {
			case CONNECT:
				return "CONNECT";
			case DATA:
				return "DATA";
			default:
				throw null;
		}
	}
}
