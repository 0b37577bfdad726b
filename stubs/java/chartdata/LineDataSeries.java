// Stand-in for MPAndroidChart's LineDataSet, under the name the app uses: a line's points and look.
package chartdata;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import chartseries.LineSeries;

public class LineDataSeries implements LineSeries {
    public final List<Entry> entries;
    public final String label;
    public boolean drawIcons;
    public DashPathEffect dashPathEffect;
    public int mode;
    public boolean drawCircles;
    public boolean drawValues;
    public float valueTextSize;
    public DashPathEffect highlightDashPathEffect;
    public int color = 0xFF000000;
    public float lineWidth = 1f;

    public LineDataSeries(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        // Kept as given, where MPAndroidChart's LineDataSet converts the width from dp to pixels.
        this.lineWidth = lineWidth;
    }
}
