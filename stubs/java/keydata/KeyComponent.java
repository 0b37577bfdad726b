/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: the type of a date field. */
package keydata;

public interface KeyComponent {
}
