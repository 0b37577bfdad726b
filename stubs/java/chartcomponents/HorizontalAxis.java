// Stand-in for MPAndroidChart's XAxis, under the name the app uses.
package chartcomponents;

import chartformat.AxisLabelFormatter;

public class HorizontalAxis {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public int position;
    public int textColor;
    public AxisLabelFormatter valueFormatter;
    public boolean granularityEnabled;
    public float granularity = 1f;
}
