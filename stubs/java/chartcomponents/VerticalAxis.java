// Stand-in for MPAndroidChart's YAxis, under the name the app uses: its range sets where the lines
// are drawn, its labelCount how many grid lines.
package chartcomponents;

import android.graphics.DashPathEffect;

public class VerticalAxis {
    public boolean enabled = true;
    public boolean drawAxisLine = true;
    public DashPathEffect gridDashPathEffect;
    public int labelPosition;
    public boolean customAxisMax;
    public boolean customAxisMin;
    public float axisMaximum;
    public float axisMinimum;
    public float axisRange;
    public int axisLineColor;
    public int gridColor = 0xFFDDDDDD;
    public int labelCount = 6;
    public boolean forceLabels;
    public float axisLineWidth = 1f;
    public int textColor;
}
