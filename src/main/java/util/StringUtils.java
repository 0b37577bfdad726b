/*
 * Turns a loosely typed JSON value into a boolean by checking its runtime type in turn.
 */
package util;

/**
 * Reads the backend's lenient JSON flags, which arrive as booleans, numbers or strings.
 */
public class StringUtils {

    /** @return true for true, a non-zero number, or the text "true" (any case) or a non-zero number. */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Any non-zero value counts: 0.5 is true, 0 and -0.0 are false, and NaN is true
            // because NaN != 0.
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase("true")) {
                return true;
            }
            try {
                // The trimmed text is parsed as a double, so " 2 " and "1e3" are true, "0.0" is
                // false, and "yes" fails to parse and gives false.
                return Double.parseDouble(text) != 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // null and any other type, such as a list or a map, give false.
        return false;
    }
}
