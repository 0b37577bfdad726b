/*
 * Stand-in for the fraud-check SDK's GL surface view (not served): a plain GLSurfaceView with no
 * renderer, which GlSurfaceAttacher adds to a window.
 */
package com.forter.mobile.fortersdk.widgets;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GLESSurfaceView extends GLSurfaceView {
    public GLESSurfaceView(Context context) {
        super(context);
    }
}
