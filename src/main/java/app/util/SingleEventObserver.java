package app.util;

import androidx.lifecycle.x_2;

/**
 * Passes a value on only while the event's pending flag is set.
 */
public final class SingleEventObserver implements x_2 {

    public final SingleLiveEvent liveData;
    public final x_2 observer;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, x_2 x_2Var) {
        this.liveData = singleLiveEvent;
        this.observer = x_2Var;
    }

    @Override // androidx.lifecycle.x_2
    public final void a(Object obj) {
        SingleLiveEvent singleLiveEvent = this.liveData;
        x_2 x_2Var = this.observer;
        // compareAndSet clears the flag atomically, so only the first wrapper to see it delivers;
        // redeliveries and later wrappers see false.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            x_2Var.a(obj);
        }
    }
}
