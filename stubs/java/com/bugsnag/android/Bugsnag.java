package com.bugsnag.android;

import android.content.Context;

/**
 * Stand-in for Bugsnag, the crash-reporting service: an outside service that can't be had here, so
 * start() reports to nowhere.
 */
public final class Bugsnag {

    public static void start(Context context) {
    }
}
