package app.auth;

import java.util.Arrays;
import java.util.Objects;

import l5.i_2;

/**
 * Use the shared INSTANCE. hashCode hashes an array of fixed values, so every instance returns the
 * same hash.
 */
public final class NoOptions implements i5.a_2.d_2 {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        Object other = obj;
        // This never throws, because the instanceof check has already rejected null.
        Objects.requireNonNull(other);
        return i_2.a(null, null) && i_2.a(null, null) && i_2.a(null, null) && i_2.a(null, null) && i_2.a(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
