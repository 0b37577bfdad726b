/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: an instant in a time zone, as a copy. */
package keydata;

public final class RangeSnapshot {
    public final long millis;
    public final KeyDetails zone;

    public RangeSnapshot(long millis, KeyDetails zone) {
        this.millis = millis;
        this.zone = zone;
    }
}
