/*
 * Stand-in for Play Core's in-app review callback, the class that playcore.ipc.ReviewCallbackStub
 * hands the Play Store's answer (a Bundle) to.
 */
package com.google.android.play.core.review;

import android.os.Bundle;

import playcore.ipc.ReviewCallbackStub;

public abstract class c_2 extends ReviewCallbackStub {
    public abstract void z0(Bundle bundle);
}
