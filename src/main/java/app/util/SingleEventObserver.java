/*
 * Wraps an observer so that a SingleLiveEvent value reaches it only while the event's pending flag
 * is set. The first wrapper to clear the flag delivers the value, and any later notification for
 * that value is skipped.
 */
package app.util;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {

    public final SingleLiveEvent liveData;
    public final Observer observer;

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, Observer x_2Var) {
        this.liveData = singleLiveEvent;
        this.observer = x_2Var;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SingleLiveEvent singleLiveEvent = this.liveData;
        Observer x_2Var = this.observer;
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            x_2Var.onChanged(obj);
        }
    }
}
