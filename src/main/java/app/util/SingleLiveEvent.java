package app.util;

import androidx.lifecycle.p_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import java.util.concurrent.atomic.AtomicBoolean;

// Delivers each posted value only once to an observer.
public class SingleLiveEvent<T> extends w_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(p_2 owner, x_2<? super T> observer) {
        if (e()) {
            int marker = AppConstants.INIT_MARKER;
        }
        // Every observer is wrapped, and all of them share one pending flag, so with several
        // observers only one receives each value.
        super.f(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public void l(T t) {
        // The flag must be set before the value is dispatched, or the wrapper drops it.
        pending.set(true);
        super.l(t);
    }
}
