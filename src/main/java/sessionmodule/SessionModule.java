/*
 * Holds the Application instance so the session's objects can be built with it as their context.
 */
package sessionmodule;

import android.app.Application;

/** The application the session's objects are built for. */
public class SessionModule {
    public final Application application;

    public SessionModule(Application application) {
        this.application = application;
    }
}
