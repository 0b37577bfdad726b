// Stand-in for MPAndroidChart's ILineDataSet, under the name the app uses: one line of a chart.
package chartseries;

public interface LineSeries {
}
