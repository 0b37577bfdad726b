/*
 * Singleton options value with no settings, so any two NoOptions instances compare equal and all
 * share one constant hash code.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;
import java.util.Objects;

public final class NoOptions implements Api.ApiOptions {
    public static final app.auth.NoOptions INSTANCE = new app.auth.NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof app.auth.NoOptions)) {
            return false;
        }
        Object other = obj;
        Objects.requireNonNull(other);
        // Every Objects.equals(null, null) term is true, so this returns true for any NoOptions
        // argument.
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
