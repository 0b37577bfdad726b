/*
 * Stand-in for the lifecycle observer that AndroidX SavedState's registry adds when it restores
 * (an anonymous class there, hence the name nd.b_2 gives it): it follows the owner until the owner
 * is destroyed.
 */
package nd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

final class SavedStateRegistry$1 implements LifecycleEventObserver {
    /**
     * The registry is ignored here, while AndroidX's observer turns the registry's saving flag on
     * at start and off at stop.
     */
    SavedStateRegistry$1(a_2 registry) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
