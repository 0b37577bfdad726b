/*
 * Stand-in for Firebase's platform info under the short names that app.ui.views.BlobCursorMapper
 * (a library copy that nothing in the app reaches) uses: the user-agent publisher over the library
 * versions that a container declares and the registry.
 */
package z8;

import java.util.Set;

public final class b_2 {
    public final Set<?> declared;
    public final c_2 registry;

    /**
     * Both arguments are only stored, and no user-agent string is built; Firebase's publisher
     * builds that string from the declared library versions.
     */
    public b_2(Set<?> declared, c_2 registry) {
        this.declared = declared;
        this.registry = registry;
    }
}
