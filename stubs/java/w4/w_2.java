/*
 * Stand-in for DataTransport's SQLite event store under the short name that
 * app.ui.views.BlobCursorMapper (a library copy that nothing in the app reaches) implements: b_2,
 * a function that the store applies to a query's cursor.
 */
package w4;

public final class w_2 {
    public interface b_2 {
        Object a(Object input);
    }
}
