/* Stand-in for the dispatcher whose callback app.driver2.RideEventHandler implements (with no methods of its own). */
package dispatch;

public final class Dispatcher {
    private Dispatcher() {}

    public interface Callback {
    }
}
