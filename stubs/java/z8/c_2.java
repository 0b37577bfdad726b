/*
 * Stand-in for Firebase's platform info under the short names that app.ui.views.BlobCursorMapper
 * (a library copy that nothing in the app reaches) uses: the process-wide registry of library
 * versions; h, its one instance, which the caller creates.
 */
package z8;

public final class c_2 {
    /**
     * This stub holds no versions and has no way to register one; Firebase's registrar keeps the
     * versions that libraries register with it.
     */
    public static volatile c_2 h;
}
