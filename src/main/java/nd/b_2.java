package nd;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import safemap.LinkedEntryMap;

/**
 * Restores and saves the state of the registry owned by {@link SavedStateRegistryOwner}.
 */
public final class b_2 {
    public final SavedStateRegistryOwner a;
    public final a_2 b;

    public b_2(SavedStateRegistryOwner owner) {
        a = owner;
        b = new a_2();
    }

    /**
     * Call this method while the owner is still in its INITIALIZED state.
     *
     * @param savedState The state data being restored.
     */
    public void a(Bundle savedState) {
        Lifecycle lifecycle = a.getLifecycle();
        // Restoring is only allowed while the lifecycle is still INITIALIZED; any later state
        // throws.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(a));
        a_2 registry = b;
        // A second restore throws; the flag is set last, so an exception above leaves restore
        // possible.
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle leaves the held restored state as it is.
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    /**
     * Writes the restored state and every registered provider's state into the given bundle.
     *
     * @param outBundle The bundle to save your state to.
     */
    public void b(Bundle outBundle) {
        a_2 registry = b;
        Bundle components = new Bundle();
        Bundle restoredState = registry.b;
        // Restored entries go in first, so a provider registered under the same key overwrites
        // them.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        LinkedEntryMap.SupportIterator iterator = registry.a.supportedIterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((a_2.b_2) entry.getValue()).a());
        }
        // Same key that a() reads, so saving and restoring must use identical strings.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
