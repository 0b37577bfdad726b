/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: prints an instant as ISO-8601 text in UTC. */
package format;

import java.time.Instant;

import keydata.Key;

public enum ToStringStyle {
    DEFAULT;

    public String format(Object key) {
        // The time is always in UTC, and the millis are dropped when zero; Joda-Time prints the
        // instant's own zone and always three digits.
        return Instant.ofEpochMilli(((Key) key).getId()).toString();
    }
}
