/*
 * Holds paints and colors for drawing shadows. setBaseColor derives three shades from one base
 * color by replacing its alpha, and only the ambient shade is pushed into a paint.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public class ShadowRenderer {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_STOPS = {0.0f, 0.5f, 1.0f};
    public static final int[] SPOT_COLORS = new int[4];
    public static final float[] SPOT_STOPS = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Paint ambientPaint = new Paint();
    public final Paint blurPaint;
    public final Paint spotPaint;
    public int ambientColor;
    public Paint fillPaint = new Paint();
    public int penumbraColor;
    public final Path shadowPath = new Path();
    public int umbraColor;

    public ShadowRenderer() {
        // -16777216 is opaque black, 0xFF000000, so the defaults are black at alphas 68, 20 and 0.
        setBaseColor(-16777216);
        this.fillPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; spotPaint copies this paint, so it is also dithered and
        // uses FILL.
        Paint paint = new Paint(4);
        this.blurPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.spotPaint = new Paint(this.blurPaint);
    }

    public void setBaseColor(int color) {
        this.ambientColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 68);
        this.penumbraColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 20);
        this.umbraColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 0);
        this.ambientPaint.setColor(this.ambientColor);
    }
}
