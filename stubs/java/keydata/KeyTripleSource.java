/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: a partial date of three fields with its chronology. */
package keydata;

import app.keys.AbstractTripleKey;

import fields.KeyFields;

public abstract class KeyTripleSource extends AbstractTripleKey {
    public KeyFields fields;
}
