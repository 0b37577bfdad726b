/*
 * Loading this class sets a zero constant and calls AddressFormatter.init with "driver".
 */
package app.util;

public class AppConstants {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        AddressFormatter.init("driver");
    }
}
