package com.getkeepsafe.relinker;

import android.content.Context;

/**
 * Stand-in for ReLinker, which loads native libraries out of the installed APK. The app loads only
 * Bugsnag's native parts with it, and Bugsnag has a stand-in (no native code), so there is nothing
 * to load.
 */
public final class ReLinker {

    public static void loadLibrary(Context context, String library) {
    }
}
