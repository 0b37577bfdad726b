/*
 * Turns backend date strings into Date objects and into display texts. Every display helper parses
 * first through parseDate, so an unreadable date ends as an empty text rather than an exception.
 * Parsing uses English, so fixed-format strings read the same on any device; display formats use
 * the device's locale. A new SimpleDateFormat is built on each call because that class is not
 * thread-safe.
 */
package dates;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the backend writes them ("yyyy-MM-dd HH:mm:ss", optionally followed by a zone such as
 * "UTC", or a plain "yyyy-MM-dd") and as the screens show them.
 */
public class DateFormatter {
    public static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Longest pattern first. SimpleDateFormat.parse(String) may stop before the end of the text,
     * so a shorter pattern tried first would succeed on longer input and lose its tail.
     */
    private static final String[] PARSE_PATTERNS = {SERVER_DATE_TIME + " z", SERVER_DATE_TIME, "yyyy-MM-dd"};

    /** @return the date, or null when the text is empty or in none of the backend's formats. */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                // Example: "2024-03-05 18:30:00 UTC" matches the first pattern, zone included. If
                // "yyyy-MM-dd" ran first it would return midnight of 5 March and drop the time. A
                // ParseException only moves on to the next pattern.
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The calendar's time in the backend's format, as the routes API takes it. */
    public static String formatDateTime(Calendar calendar) {
        // Formats in the default time zone and writes no zone suffix.
        return new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH).format(calendar.getTime());
    }

    /** "Mar 5, 2024"; an empty text when the date can't be read. */
    public static String formatDate(String text) {
        return format(text, "MMM d, yyyy");
    }

    /** "Mar 5, 2024 6:30 PM"; an empty text when the date can't be read. */
    public static String formatDateTime(String text) {
        return format(text, "MMM d, yyyy h:mm a");
    }

    /** The time of day, "6:30 PM"; an empty text when the date can't be read. */
    public static String formatTime(String text) {
        Date date = parseDate(text);
        return date == null ? "" : formatTime(date, true);
    }

    /** The time of day, "6:30 PM" with the AM/PM marker, "6:30" without. */
    public static String formatTime(Date date, boolean amPm) {
        // "h" is the 12-hour clock, so 18:30 shows as 6:30 whether or not the marker is added.
        return new SimpleDateFormat(amPm ? "h:mm a" : "h:mm", Locale.getDefault()).format(date);
    }

    private static String format(String text, String pattern) {
        Date date = parseDate(text);
        // Parsing is fixed to English, but the output takes the device's locale, so month names
        // follow the user's language.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A duration in milliseconds as "8 min" or "1 h 5 min". */
    public static String formatDuration(Context context, int millis) {
        int minutes = millis / 60000;
        return minutes >= 60 ? (minutes / 60) + " h " + (minutes % 60) + " min" : minutes + " min";
    }

    /** Drops the seconds and milliseconds, so that set hours and minutes are exact times. */
    public static void clearSeconds(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** @return whether the date falls on the day after today. */
    public static boolean isTomorrow(Date date) {
        if (date == null) {
            return false;
        }
        Calendar tomorrow = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls into the next year. On 31 December, tomorrow is 1 January of
        // the next year, so the year is compared as well as the day.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR);
    }

    /** The short name of a month counted from 0 (Calendar.MONTH), such as "Mar". */
    public static String monthName(int month) {
        // month must lie within the returned array; an index outside it throws
        // ArrayIndexOutOfBoundsException. Names follow the default locale.
        return DateFormatSymbols.getInstance().getShortMonths()[month];
    }
}
