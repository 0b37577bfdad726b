// Stand-in for MPAndroidChart's ValueFormatter, under the name the app uses: an axis value's label.
package chartformat;

public abstract class AxisLabelFormatter {
    public abstract String formatValue(float value);
}
