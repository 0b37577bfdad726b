/*
 * Static helpers whose only state is variant, which init sets; the formatting methods never read
 * it.
 */
package app.util;

import android.text.TextUtils;

/**
 * Texts from the backend as the screens show them: names, labels and addresses with a capital
 * first letter, the first line of an address, and separated parts in right-to-left order.
 */
public class AddressFormatter {
    /** The app variant that AppConstants names ("driver"). */
    public static String variant;

    public static void init(String variant) {
        AddressFormatter.variant = variant;
    }

    /** The text with its first letter in upper case ("acme" gives "Acme"); null stays null. */
    public static String format(String text) {
        // isEmpty covers both null and "", so neither reaches charAt.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Only the first character changes and the rest keeps its case: "mAIN" gives "MAIN".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** The part of an address before its first comma: "1 Main St, Springfield" gives "1 Main St". */
    public static String firstLine(String address) {
        // address must not be null; without a comma the whole string comes back untrimmed.
        int comma = address.indexOf(',');
        return comma < 0 ? address : address.substring(0, comma).trim();
    }

    /** The parts between separators in reverse order: "10:00 | Main St" gives "Main St | 10:00". */
    public static String formatRightToLeft(String text, char separator) {
        // quote makes the separator literal, so '|' is not read as regex alternation.
        String[] parts = text.split(java.util.regex.Pattern.quote(String.valueOf(separator)));
        StringBuilder sb = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            sb.append(parts[i].trim());
            if (i > 0) {
                // split drops trailing empty parts, so "a | b |" becomes ["a ", " b "] and comes
                // out as "b | a".
                sb.append(' ').append(separator).append(' ');
            }
        }
        return sb.toString();
    }
}
