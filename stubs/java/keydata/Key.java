/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: an instant. getId: its milliseconds; getData: its fields. */
package keydata;

import fields.KeyFields;

public interface Key extends Comparable {
    long getId();

    KeyFields getData();

    KeyValue getKey();
}
