/*
 * Checks DateFormatter's reading and writing of server time texts under a fixed default zone, and
 * that unreadable input gives null from parseDate or an empty string from formatTime.
 */
package dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The server clock (DriverRepository) and ride times are read from the backend's
 * "yyyy-MM-dd HH:mm:ss" texts: a trailing zone is honoured, a text in no known form gives no date.
 */
public class DateFormatterTest {

    @Test
    public void serverTimesAreReadInTheirZone() {
        TimeZone saved = TimeZone.getDefault();
        // New York is made the default so a text without a zone is read as local time, and the old
        // default is restored in finally so other tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertEquals(1709650800000L, DateFormatter.parseDate("2024-03-05 15:00:00 UTC").getTime());
            // The same clock text without a zone lands 18000000 ms, five hours, after the UTC
            // reading, since New York is at UTC-5 on that date.
            assertEquals(1709668800000L, DateFormatter.parseDate("2024-03-05 15:00:00").getTime());
            Calendar day = Calendar.getInstance();
            day.setTime(DateFormatter.parseDate("2024-03-05"));
            assertEquals(5, day.get(Calendar.DAY_OF_MONTH));
            // Calendar months count from 0, so 2 here is March.
            assertEquals("2024-03-05 15:00:00", DateFormatter.formatDateTime(calendarAt(2024, 2, 5, 15)));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void unreadableTextsGiveNoDate() {
        assertNull(DateFormatter.parseDate(null));
        assertNull(DateFormatter.parseDate(""));
        assertNull(DateFormatter.parseDate("tomorrow"));
        // formatTime gives an empty string, not null, for text it cannot read.
        assertEquals("", DateFormatter.formatTime("tomorrow"));
    }

    private static Calendar calendarAt(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0, 0);
        return c;
    }
}
