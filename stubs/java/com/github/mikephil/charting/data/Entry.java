// Stand-in for MPAndroidChart's Entry (the chart library isn't served): one point of a line.
package com.github.mikephil.charting.data;

public class Entry {
    public final float x;
    public final float y;
    public final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }
}
