/*
 * Holds one received server Date in a final field.
 */
package time;

import java.util.Date;

/** A server time as received, kept with the moment it arrived (see TimeProvider). */
public class RangeSnapshot {
    public final Date date;

    public RangeSnapshot(Date date) {
        this.date = date;
    }
}
