/*
 * Stand-in for Firebase's platform info under the short names that app.ui.views.BlobCursorMapper
 * (a library copy that nothing in the app reaches) uses: a library's version, the type a container
 * is asked for.
 */
package z8;

/**
 * The class is empty in this stub; Firebase's library version carries a library's name and its
 * version.
 */
public final class d_2 {
}
