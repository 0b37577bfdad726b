// Stand-in for MPAndroidChart's LineChart (the chart library isn't served), with the members the
// app calls, some under their short names: h = data, F = highlighting, G = highlights,
// t.i = the renderer's listener, A = the animator. It draws its grid and the line data, up to the
// animator's phase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import chartanimation.PhaseAnimator;
import chartcomponents.HorizontalAxis;
import chartcomponents.VerticalAxis;
import chartdata.LineChartData;
import chartdata.LineDataSeries;
import chartseries.LineSeries;

public class LineChart extends View {

    public static class Component {
        public boolean enabled = true;
        public Object i;
    }

    public LineChartData h;
    public boolean F = true;
    public Object G;
    public final Component t = new Component();
    public final PhaseAnimator A = new PhaseAnimator(animation -> invalidate());

    public final Component description = new Component();
    public final Component legend = new Component();
    public final HorizontalAxis xAxis = new HorizontalAxis();
    public final VerticalAxis axisLeft = new VerticalAxis();
    public final VerticalAxis axisRight = new VerticalAxis();
    public int gridBackgroundColor = 0xFFF0F0F0;
    public boolean drawGridBackground;
    public boolean pinchZoom;
    public boolean touchEnabled = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Component getDescription() {
        return description;
    }

    public Component getLegend() {
        return legend;
    }

    public HorizontalAxis getXAxis() {
        return xAxis;
    }

    public VerticalAxis getAxisLeft() {
        return axisLeft;
    }

    public VerticalAxis getAxisRight() {
        return axisRight;
    }

    public LineChartData getData() {
        return h;
    }

    public void setData(LineChartData data) {
        h = data;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawGridBackground) canvas.drawColor(gridBackgroundColor);
        // Stops with a blank view when there is no data, where MPAndroidChart's Chart draws its
        // no-data text.
        if (h == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineSeries series : h.dataSets) {
            for (Entry e : ((LineDataSeries) series).entries) {
                minX = Math.min(minX, e.x);
                maxX = Math.max(maxX, e.x);
                minY = Math.min(minY, e.y);
                maxY = Math.max(maxY, e.y);
            }
        }
        // Uses only the right axis, with no 10% space above and below the data; MPAndroidChart
        // scales each line by its own axis, the left one by default.
        if (axisRight.customAxisMin) minY = axisRight.axisMinimum;
        if (axisRight.customAxisMax) maxY = axisRight.axisMaximum;
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        int width = getWidth(), height = getHeight();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(axisRight.axisLineWidth);
        paint.setColor(axisRight.gridColor);
        paint.setPathEffect(axisRight.gridDashPathEffect);
        // Spaces labelCount lines evenly and draws no labels, where YAxis rounds the step unless
        // labels are forced.
        for (int k = 0; k < axisRight.labelCount; k++) {
            float y = height - height * k / (float) Math.max(1, axisRight.labelCount - 1);
            canvas.drawLine(0, y, width, y, paint);
        }
        for (LineSeries series : h.dataSets) {
            LineDataSeries line = (LineDataSeries) series;
            int shown = (int) Math.ceil(line.entries.size() * A.phaseX);
            Path path = new Path();
            // Always draws straight segments with no circles or values, whatever mode, drawCircles
            // and drawValues say.
            for (int n = 0; n < shown; n++) {
                Entry e = line.entries.get(n);
                float x = width * (e.x - minX) / spanX, y = height - height * (e.y - minY) / spanY;
                if (n == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setColor(line.color);
            paint.setStrokeWidth(line.lineWidth);
            paint.setPathEffect(line.dashPathEffect);
            canvas.drawPath(path, paint);
        }
    }
}
