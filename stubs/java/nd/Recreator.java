/*
 * Stand-in for AndroidX SavedState's Recreator (package-private there), which nd.b_2 puts on the
 * owner's lifecycle while restoring: it stops observing once the owner is created.
 */
package nd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

final class Recreator implements LifecycleEventObserver {
    private final SavedStateRegistryOwner owner;

    Recreator(SavedStateRegistryOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Ignores other events, where AndroidX's Recreator throws AssertionError, and re-creates
        // no AutoRecreated classes.
        if (event == Lifecycle.Event.ON_CREATE) {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
