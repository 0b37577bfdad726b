/*
 * Every observer is wrapped in a SingleEventObserver that shares the pending flag. When several
 * observers are registered, only the first one notified for a value receives it.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each posted value only once to an observer.
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
        }
        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public void setValue(T t) {
        // This must run before super.setValue notifies active observers; otherwise they would find
        // the flag false and drop the value.
        pending.set(true);
        super.setValue(t);
    }
}
