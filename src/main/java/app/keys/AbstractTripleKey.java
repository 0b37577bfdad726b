/*
 * Treats an object as a fixed three-slot key in which each slot has an int value and a component
 * taken from the fields' first, second or third part. getComponent maps a slot index to its part.
 * hashCode and equals both combine the three values, the three components and the fields, so two
 * triples are equal only when all of these match.
 */
package app.keys;

import java.util.Objects;

import keydata.KeyComponent;
import keydata.KeyPart;
import keydata.KeyTriple;
import keydata.KeyTripleSource;

import fields.KeyFields;

public abstract class AbstractTripleKey implements KeyTriple, Comparable {

    @Override
    public KeyComponent getComponent(int n) {
        KeyTripleSource source = (KeyTripleSource) this;
        KeyFields keyFields = source.fields;

        KeyPart part;
        // Index 0, 1 and 2 pick the first, second and third part; any other index, negatives
        // included, throws.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    throw new IndexOutOfBoundsException("Invalid index: " + n);
                }
                part = keyFields.getThirdPart();
            } else {
                part = keyFields.getSecondPart();
            }
        } else {
            part = keyFields.getFirstPart();
        }
        return part.getComponent();
    }

    @Override
    public int hashCode() {
        KeyTripleSource instance = (KeyTripleSource) this;
        int n;
        int n2 = 157;


        for (n = 0; n < 3; ++n) {
            // Starting from 157, each round mixes in the slot value and then multiplies by 23
            // before adding the component hash.
            n2 = (instance.getValue(n) + n2 * 23) * 23 + this.getComponent(n).hashCode();
        }

        n2 += instance.fields.hashCode();
        return n2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof KeyTriple)) {
            return false;
        } else {
            KeyTriple other = (KeyTriple) obj;
            // A triple of any other size is never equal, even if its first three slots match.
            if (3 != other.size()) {
                return false;
            } else {
                for (int i = 0; i < 3; ++i) {
                    if (((KeyTripleSource) this).getValue(i) != other.getValue(i) || getComponent(i) != other.getComponent(i)) {
                        return false;
                    }
                }

                return Objects.equals(((KeyTripleSource) this).fields, other.getFields());
            }
        }
    }
}
