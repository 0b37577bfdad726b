// Stand-in for MPAndroidChart's LineData, under the name the app uses: the lines of a chart.
package chartdata;

import java.util.List;

import chartseries.LineSeries;

public class LineChartData {
    public final List<LineSeries> dataSets;

    public LineChartData(List<LineSeries> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        // Throws on a null list, where MPAndroidChart's ChartData returns 0.
        return dataSets.size();
    }
}
