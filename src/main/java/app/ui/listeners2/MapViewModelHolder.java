/*
 * Two callbacks that an observer invokes on the screen holding it, one for each finished step.
 */
package app.ui.listeners2;

/** A screen that kind 0 of FlagObserver and StateObserver tell of a confirmed or completed step. */
public interface MapViewModelHolder {
    void handleCompleted();

    void handleConfirmed();
}
