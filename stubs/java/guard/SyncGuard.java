/* Stand-in for Google Datatransport's synchronization guard, whose critical section app.driver2.DelegatingCallback implements: runs a block under the guard. */
package guard;

public final class SyncGuard {
    private SyncGuard() {}

    /** A block that runs under the guard. */
    public interface Block {
        Object execute();
    }
}
