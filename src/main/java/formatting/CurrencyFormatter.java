/*
 * Stateless helpers that turn numbers and phone strings into display text. Every method fixes the
 * US locale, so the output does not change with the device language.
 */
package formatting;

import android.telephony.PhoneNumberUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amounts in US dollars, plain decimals (distances) and US phone numbers, as the screens show them.
 */
public class CurrencyFormatter {

    /** "$1,234.50"; a missing amount shows as "$0.00". */
    public static String format(Double amount) {
        // The US locale fixes the dollar sign and the separators, so 1234.5 gives "$1,234.50" on
        // any device.
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount == null ? 0d : amount);
    }

    /** "1,234.50" with two decimals, or null for a missing value. */
    public static String formatDecimal(Double value) {
        // A new DecimalFormat is built on every call. The "0" before the point keeps a leading
        // digit, so 0.5 gives "0.50" and 1234.5 gives "1,234.50".
        return value == null ? null : new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** "(212) 555-0100" for a US number; a number that can't be formatted is returned as it is. */
    public static String formatPhoneNumber(String number) {
        // With null input, formatted is null too, and the next line returns the input null.
        String formatted = number == null ? null : PhoneNumberUtils.formatNumber(number, "US");
        return formatted != null ? formatted : number;
    }
}
