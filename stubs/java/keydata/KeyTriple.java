/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: a partial date of three fields. */
package keydata;

import fields.KeyFields;

public interface KeyTriple {
    int size();

    int getValue(int index);

    KeyComponent getComponent(int index);

    KeyFields getFields();
}
