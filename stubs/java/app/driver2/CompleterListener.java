// Stand-in for the listener ImageCapture's capture task registers for its capture's events.
package app.driver2;

import futureadapter.CallbackFutures;

public final class CompleterListener {
    public final CallbackFutures.Completer completer;

    public CompleterListener(CallbackFutures.Completer completer) {
        this.completer = completer;
    }
}
