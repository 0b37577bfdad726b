/*
 * Stand-in for AndroidX SavedState's registry under the short name that nd.b_2 (a copy of its
 * SavedStateRegistryController) uses; the real class keeps these fields package-private. a: the
 * state providers by key; b: the state restored from the last save; c: whether it was restored.
 */
package nd;

import android.os.Bundle;

import safemap.LinkedEntryMap;

public final class a_2 {
    public final LinkedEntryMap<String, b_2> a = new LinkedEntryMap<>();
    public Bundle b;
    public boolean c;

    /** A component's state provider. */
    public interface b_2 {
        Bundle a();
    }
}
