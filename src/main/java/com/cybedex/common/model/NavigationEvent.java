/*
 * Carries an optional destination class and a bundle. The direction depends only on whether the
 * destination is null.
 */
package com.cybedex.common.model;

import android.os.Bundle;

/**
 * A request to change screens: forward to a destination class with its arguments, or back when
 * there is no destination. The bundle is never null.
 */
public class NavigationEvent {
    private final Class<?> destinationClass;
    private final Bundle bundle;

    public NavigationEvent() {
        this(null, null);
    }

    public NavigationEvent(Class<?> destinationClass) {
        this(destinationClass, null);
    }

    public NavigationEvent(Class<?> destinationClass, Bundle bundle) {
        this.destinationClass = destinationClass;
        // A null bundle becomes an empty one, so readers can put and get without a null check. For
        // example, new NavigationEvent() is a back navigation with an empty bundle.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public Class<?> getDestinationClass() {
        return destinationClass;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** No caller builds an event that keeps the current screen under the new one. */
    public boolean getAddFragmentOnTop() {
        return false;
    }

    public boolean isForwardNav() {
        return destinationClass != null;
    }

    /**
     * Always the opposite of isForwardNav, so exactly one of the two is true.
     */
    public boolean isBackNav() {
        return destinationClass == null;
    }
}
