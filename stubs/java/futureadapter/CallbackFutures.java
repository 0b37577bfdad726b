// Stand-in for CameraX's CallbackToFutureAdapter (androidx.concurrent): turns a callback into a future.
package futureadapter;

public final class CallbackFutures {

    public interface Resolver {
        /** Hands the completer on; returns a tag that names the task. */
        Object attachCompleter(Completer completer) throws Exception;
    }

    public static final class Completer {
        public final CompleterFuture<Object> resultFuture = new CompleterFuture<>();

        public boolean set(Object value) {
            return resultFuture.set(value);
        }

        public boolean setException(Throwable failure) {
            return resultFuture.setException(failure);
        }
    }

    public static CompleterFuture<Object> getFuture(Resolver resolver) {
        Completer completer = new Completer();
        try {
            // The returned tag is dropped, and a completer that is never set leaves the future
            // pending; the real adapter fails the future once its completer is garbage collected.
            resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.resultFuture;
    }
}
