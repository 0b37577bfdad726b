// Stand-in for CameraX's CallbackToFutureAdapter future: a future that its Completer sets.
package futureadapter;

import com.google.common.util.concurrent.AbstractFuture;

public class CompleterFuture<V> extends AbstractFuture<V> implements b8.a_2<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
