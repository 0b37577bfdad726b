/*
 * Gives key types id-based ordering, equality that also checks the attached data, a hash
 * consistent with that equality, and a KeyValue view of the id; subclasses supply getId and
 * getData.
 */
package app.keys;

import java.util.Objects;

import keydata.KeyDetails;
import keydata.KeyValue;
import keydata.Key;
import keydata.RangeSnapshot;

import format.ToStringStyle;

public abstract class AbstractKey implements Key {

    public KeyDetails getRange() {
        return this.getData().getDetails();
    }

    public RangeSnapshot toSnapshot() {
        return new RangeSnapshot(((RangeKey) this).range, this.getRange());
    }

    @Override
    public int compareTo(Object obj) {
        Key key = (Key) obj;
        if(this == key) {
            return 0;
        } else {
            long id = key.getId();
            long id2 = this.getId();
            // Compares the ids directly instead of subtracting them, so long ids far apart cannot
            // overflow into the wrong sign; for example, ids 3 and 7 give -1.
            return id2 != id ? (id2 < id ? -1 : 1) : 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof Key)) {
            return false;
        } else {
            Key key = (Key) obj;
            return this.getId() == key.getId() && Objects.equals(this.getData(), key.getData());
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, then adds the data
        // hash.
        int n = (int) (this.getId() ^ this.getId() >>> 32);
        return this.getData().hashCode() + n;
    }

    @Override
    public KeyValue getKey() {
        return new KeyValue(this.getId());
    }

    @Override
    public String toString() {
        return ToStringStyle.DEFAULT.format(this);
    }
}
