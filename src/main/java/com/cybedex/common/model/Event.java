/*
 * An immutable pair of an int action and a Bundle. Nothing checks the bundle, so it may be null,
 * and readers should allow for that.
 */
package com.cybedex.common.model;

import android.os.Bundle;

/**
 * A one-off message for the screen: an action code (3 shows the error dialog) and its bundle
 * ("title", "message").
 */
public class Event {
    private final int action;
    private final Bundle bundle;

    public Event(int action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public int getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public String toString() {
        return "Event{action=" + action + ", bundle=" + bundle + "}";
    }
}
