/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: an instant as plain milliseconds. */
package keydata;

public final class KeyValue {
    public final long millis;

    public KeyValue(long millis) {
        this.millis = millis;
    }
}
