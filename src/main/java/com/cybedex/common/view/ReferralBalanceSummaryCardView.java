/*
 * Builds a referral balance card from the card layout. The constructor inflates the layout, looks
 * up sixteen child views in a fixed order and throws with the resource name of the first missing
 * one. When all are found, it wraps them in a ViewReferralBalanceSummaryCardBinding. Only after
 * that do the private setters write zero counts, zero amounts and a starting balance, and the
 * calendar dropdown get filled. configureChart then draws two randomly generated line series, and
 * selectedCalendarIndex decides their point count and the formatter that turns x values into
 * weekday or month labels.
 */
package com.cybedex.common.view;

import formatting.CurrencyFormatter;
import dates.DateFormatter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.cybedex.driver2.R;

import app.binding.ViewReferralBalanceSummaryCardBinding;

import chartanimation.EasingCurves;
import chartanimation.PhaseAnimator;

import chartcomponents.HorizontalAxis;
import chartcomponents.VerticalAxis;

import chartdata.LineChartData;
import chartdata.LineDataSeries;

import chartformat.AxisLabelFormatter;

import chartseries.LineSeries;

import chartutils.ChartUtils;

import androidx.core.content.ContextCompat;



import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.views.ReferralCardTouchListener;
import app.ui.views.ReferralTextWatcher;

import androidx.viewbinding.ViewBindings;

/**
 * Card showing the referral balance summary together with a transactions chart.
 */
public class ReferralBalanceSummaryCardView extends ConstraintLayout {

    /**
     * Index into calendarChoices of the period shown, starting at 1. configureChart reads it to
     * pick the x axis: 0 gives 7 points labelled by WeekdayAxisFormatter, 1 gives 5 points
     * labelled by MonthAxisFormatter, and any other value gives 100 points with the axis formatter
     * left as it was.
     */
    public int selectedCalendarIndex;
    /**
     * Dropdown labels read from the referral_calendar_drop_down_choices array.
     * selectedCalendarIndex must stay below its length, because the constructor reads
     * calendarChoices[selectedCalendarIndex] directly.
     */
    public final String[] calendarChoices;

    /**
     * Holds every looked-up child view. It is assigned only after all sixteen lookups succeed, so
     * the setters and configureChart must not run before that point.
     */
    public ViewReferralBalanceSummaryCardBinding binding;

    public ReferralBalanceSummaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The choices are read and index 1 is chosen before any view work, so the dropdown text
        // set later shows the second entry and configureChart starts in the month case.
        calendarChoices = getResources().getStringArray(R.array.referral_calendar_drop_down_choices);
        selectedCalendarIndex = 1;

        // The layout is inflated with attachToRoot false and then added by addView, so it becomes
        // this layout's only child. Its root must be a MaterialCardView, because the binding below
        // casts it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_referral_balance_summary_card, this, false);
        addView(root);

        // Each lookup first stores its id in id, so a null result drops through the nesting to the
        // throw with that view's id. For example, if the chart is missing, id still holds
        // R.id.chart and the message ends with that id's resource name.
        int id = R.id.available_balance;
        CustomTypefaceTextView availableBalance = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                R.id.available_balance);
        if (availableBalance != null) {
            id = R.id.available_balance_title;
            CustomTypefaceTextView availableBalanceTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                    R.id.available_balance_title);
            if (availableBalanceTitle != null) {
                id = R.id.calendar_choice_input_layout;
                TextInputLayout calendarChoiceInputLayout = (TextInputLayout) ViewBindings.findChildViewById(root,
                        R.id.calendar_choice_input_layout);
                if (calendarChoiceInputLayout != null) {
                    id = R.id.chart;
                    LineChart chart = (LineChart) ViewBindings.findChildViewById(root, R.id.chart);
                    if (chart != null) {
                        id = R.id.direct_referrals_amount;
                        CustomTypefaceTextView directReferralsAmount = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                R.id.direct_referrals_amount);
                        if (directReferralsAmount != null) {
                            id = R.id.direct_referrals_layout;
                            RelativeLayout directReferralsLayout = (RelativeLayout) ViewBindings.findChildViewById(root,
                                    R.id.direct_referrals_layout);
                            if (directReferralsLayout != null) {
                                id = R.id.direct_referrals_users;
                                CustomTypefaceTextView directReferralsUsers = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                        R.id.direct_referrals_users);
                                if (directReferralsUsers != null) {
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(root, R.id.divider);
                                    if (divider != null) {
                                        id = R.id.indirect_referrals_amount;
                                        CustomTypefaceTextView indirectReferralsAmount = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                                R.id.indirect_referrals_amount);
                                        if (indirectReferralsAmount != null) {
                                            id = R.id.indirect_referrals_layout;
                                            RelativeLayout indirectReferralsLayout = (RelativeLayout) ViewBindings.findChildViewById(root,
                                                    R.id.indirect_referrals_layout);
                                            if (indirectReferralsLayout != null) {
                                                id = R.id.indirect_referrals_users;
                                                CustomTypefaceTextView indirectReferralsUsers = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                                        R.id.indirect_referrals_users);
                                                if (indirectReferralsUsers != null) {
                                                    id = R.id.outlined_exposed_dropdown;
                                                    AppCompatAutoCompleteTextView outlinedExposedDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(root,
                                                            R.id.outlined_exposed_dropdown);
                                                    if (outlinedExposedDropdown != null) {
                                                        id = R.id.selector_button;
                                                        AppCompatButton selectorButton = (AppCompatButton) ViewBindings.findChildViewById(root,
                                                                R.id.selector_button);
                                                        if (selectorButton != null) {
                                                            id = R.id.transactions_graph_layout;
                                                            ConstraintLayout transactionsGraphLayout = (ConstraintLayout) ViewBindings.findChildViewById(root,
                                                                    R.id.transactions_graph_layout);
                                                            if (transactionsGraphLayout != null) {
                                                                id = R.id.transactions_title;
                                                                CustomTypefaceTextView transactionsTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                                                        R.id.transactions_title);
                                                                if (transactionsTitle != null) {
                                                                    id = R.id.withdraw_funds_button;
                                                                    MaterialButton withdrawFundsButton = (MaterialButton) ViewBindings.findChildViewById(root,
                                                                            R.id.withdraw_funds_button);
                                                                    if (withdrawFundsButton != null) {
                                                                        // Reached only when all sixteen views were found.
                                                                        // The views go to the binding in the same order as
                                                                        // the lookups.
                                                                        binding = new ViewReferralBalanceSummaryCardBinding((MaterialCardView) root,
                                                                                availableBalance, availableBalanceTitle,
                                                                                calendarChoiceInputLayout, chart,
                                                                                directReferralsAmount, directReferralsLayout,
                                                                                directReferralsUsers, divider,
                                                                                indirectReferralsAmount, indirectReferralsLayout,
                                                                                indirectReferralsUsers, outlinedExposedDropdown,
                                                                                selectorButton, transactionsGraphLayout,
                                                                                transactionsTitle, withdrawFundsButton);

                                                                        // The setters write through binding, so they can run
                                                                        // only from here on. Both referral counts and both
                                                                        // amounts start at 0.
                                                                        setDirectReferralsUsers(0);
                                                                        setIndirectReferralsUsers(0);
                                                                        setDirectReferralsAmount(0);
                                                                        setIndirectReferralsAmount(0);
                                                                        // The starting balance is fixed at 1123.24 and is
                                                                        // formatted by CurrencyFormatter like the other
                                                                        // amounts.
                                                                        setAvailableBalance(1123.24);

                                                                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_referrals_calendar_drop_down_menu_item, calendarChoices);
                                                                        binding.outlinedExposedDropdown.setAdapter(arrayAdapter);
                                                                        // Passing false to setText turns off filtering, so
                                                                        // showing the chosen label does not narrow the list
                                                                        // to matching entries.
                                                                        binding.outlinedExposedDropdown.setText(calendarChoices[selectedCalendarIndex], false);
                                                                        // The watcher is added after the initial setText, so
                                                                        // the starting label does not reach it; only later
                                                                        // text changes do.
                                                                        binding.outlinedExposedDropdown.addTextChangedListener(new ReferralTextWatcher(this));

                                                                        // configureChart runs after selectedCalendarIndex is
                                                                        // set, since it reads that field to choose the axis
                                                                        // formatter and point count.
                                                                        configureChart();

                                                                        binding.selectorButton.setText("March 4");

                                                                        binding.selectorButton.setOnTouchListener(new ReferralCardTouchListener(this));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Formats the count into the referral_balance_summary_users string. The indirect row uses the
     * same string with its own count.
     */
    private void setDirectReferralsUsers(int directReferralsUsers) {
        binding.directReferralsUsers.setText(getResources().getString(R.string.referral_balance_summary_users, directReferralsUsers));
    }

    private void setIndirectReferralsUsers(int indirectReferralsUsers) {
        binding.indirectReferralsUsers.setText(getResources().getString(R.string.referral_balance_summary_users, indirectReferralsUsers));
    }

    private void setDirectReferralsAmount(double directReferralsAmount) {
        binding.directReferralsAmount.setText(CurrencyFormatter.format(directReferralsAmount));
    }

    private void setIndirectReferralsAmount(double indirectReferralsAmount) {
        binding.indirectReferralsAmount.setText(CurrencyFormatter.format(indirectReferralsAmount));
    }

    private void setAvailableBalance(double availableBalance) {
        binding.availableBalance.setText(CurrencyFormatter.format(availableBalance));
    }

    /**
     * Sets up the chart on each call. It styles a white, touch-disabled chart, sets the bottom x
     * axis and the right y axis, fills two series with random values and starts a 1000 ms phaseX
     * animation. Each new series joins the chart's existing data set list when the chart already
     * reports at least one set. Because it reads selectedCalendarIndex, changing that field and
     * calling this again changes the labels and the point count.
     */
    public final void configureChart() {
        // reset the chart's state
        binding.chart.h = null;
        binding.chart.F = false;
        binding.chart.G = null;
        binding.chart.t.i = null;

        // invalidate the chart (redraw it) because of changes which has been made
        binding.chart.invalidate();

        // no description text
        binding.chart.getDescription().enabled = false;

        // set an alternative background color
        binding.chart.setBackgroundColor(Color.WHITE);

        // Clearing the background right after setting it leaves the view without a background of
        // its own. The white behind the lines comes from the grid background enabled below.
        binding.chart.setBackground(null);

        binding.chart.setGridBackgroundColor(Color.WHITE);
        binding.chart.setPinchZoom(false);

        // disable touch gestures
        binding.chart.setTouchEnabled(false);

        // draw the grid background
        binding.chart.setDrawGridBackground(true);

        // The x axis hides its grid lines and axis line, so only its labels show, in the
        // unselected tab colour.
        HorizontalAxis xAxis = binding.chart.getXAxis();

        xAxis.drawGridLines = false;
        xAxis.drawAxisLine = false;
        xAxis.position = 2;
        xAxis.textColor = ContextCompat.getColor(getContext(), R.color.colorTabUnselected);

        // Sets the number of points per series, and so the number of x positions. The default of
        // 100 is kept only when selectedCalendarIndex is neither 0 nor 1.
        int axisCount = 100;
        switch (selectedCalendarIndex) {
            case 0://Week
                xAxis.valueFormatter = new WeekdayAxisFormatter();
                axisCount = 7;
                break;
            case 1://Month
                xAxis.valueFormatter = new MonthAxisFormatter();
                axisCount = 5;
                break;
        }

        // A granularity of 1 keeps the x labels on whole steps, matching the integer x values 0 to
        // axisCount - 1 given to the entries.
        xAxis.granularityEnabled = true;
        xAxis.granularity = 1f;
        xAxis.granularityEnabled = true;

        // The right axis carries the y labels and the grid lines, and the left axis is switched
        // off.
        VerticalAxis yAxis = binding.chart.getAxisRight();

        binding.chart.getAxisRight().drawAxisLine = false;
        binding.chart.getAxisLeft().enabled = false;

        // horizontal grid lines
        yAxis.gridDashPathEffect = new DashPathEffect(new float[]{10f, 0f}, 0f);
        yAxis.labelPosition = 1;
        yAxis.customAxisMax = true;
        // The ceiling of 150 sits above every generated value, each of which is below 140.
        yAxis.axisMaximum = 150f;
        yAxis.axisRange = Math.abs(yAxis.axisMaximum - yAxis.axisMinimum);
        yAxis.customAxisMin = true;
        yAxis.axisMinimum = 0f;
        // With both custom bounds set, the range ends at |150 - 0| = 150.
        yAxis.axisRange = Math.abs(yAxis.axisMaximum - yAxis.axisMinimum);
        yAxis.axisLineColor = ContextCompat.getColor(getContext(), R.color.colorReferralsBalanceSummaryDivider);
        yAxis.gridColor = ContextCompat.getColor(getContext(), R.color.colorReferralsBalanceSummaryDivider);
        // forceLabels ends up true, so three labels are spread over the 0 to 150 range.
        yAxis.labelCount = 3;
        yAxis.forceLabels = false;
        yAxis.forceLabels = true;
        yAxis.axisLineWidth = ChartUtils.dpToPx(getResources().getDimension(R.dimen.referral_balance_summary_chart_axis_width));
        yAxis.textColor = ContextCompat.getColor(getContext(), R.color.colorTabUnselected);

        // First series: axisCount entries at x = 0, 1, 2 and so on, with y = Math.random() * 140,
        // so each y lies in [0, 140). With the month choice that gives 5 entries at x 0 to 4.
        // Every call produces new values.
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < axisCount; i++) {
            float val = (float) (Math.random() * 140);
            values.add(new Entry(i, val, null));
        }

        LineDataSeries set1;

        // create a dataset and give it a type
        set1 = new LineDataSeries(values, null);

        set1.drawIcons = false;
        // A dash of 10 with a gap of 0 draws an unbroken line.
        set1.dashPathEffect = new DashPathEffect(new float[]{10f, 0f}, 0f);
        set1.setColor(ContextCompat.getColor(getContext(), R.color.colorReferralsButtonOutline));
        // This dimension-based width is replaced by the later setLineWidth(4f), which is the width
        // that takes effect.
        set1.setLineWidth(getResources().getDimension(R.dimen.referral_balance_summary_chart_data_line_width));
        set1.mode = 3;
        set1.drawCircles = false;

        set1.drawValues = false;

        set1.setLineWidth(4f);

        set1.valueTextSize = ChartUtils.dpToPx(9f);
        set1.highlightDashPathEffect = new DashPathEffect(new float[]{10f, 0f}, 0f);

        // create a data object with the data sets

        List<LineSeries> dataSets = null;

        // If the chart already holds data with at least one set, the new series is added to that
        // existing list. Otherwise a new list is started.
        if ((binding.chart.getData() != null) && ((LineChartData) binding.chart.getData()).getDataSetCount() > 0) {
            dataSets = ((LineChartData) binding.chart.getData()).dataSets;
        }

        if (dataSets == null) {
            dataSets = new ArrayList<LineSeries>();
        }
        dataSets.add(set1);

        LineChartData data = new LineChartData(dataSets);

        // set data
        binding.chart.setData(data);

        // hide the legend
        binding.chart.getLegend().enabled = false;

        // Second series: a new list of axisCount random values in [0, 140), built the same way as
        // the first.
        values = new ArrayList<>();

        for (int i = 0; i < axisCount; i++) {
            float val = (float) (Math.random() * 140);
            values.add(new Entry(i, val, null));
        }

        // create a dataset and give it a type
        set1 = new LineDataSeries(values, null);

        set1.drawIcons = false;
        set1.dashPathEffect = new DashPathEffect(new float[]{10f, 0f}, 0f);
        // Only the colour differs from the first series. This one uses the indirect referrals
        // amount colour, while the first uses the referrals button outline colour.
        set1.setColor(ContextCompat.getColor(getContext(), R.color.colorReferralsBalanceSummaryInDirectReferralsAmount));
        set1.setLineWidth(getResources().getDimension(R.dimen.referral_balance_summary_chart_data_line_width));
        set1.mode = 3;
        set1.drawCircles = false;

        set1.drawValues = false;

        set1.setLineWidth(4f);

        set1.valueTextSize = ChartUtils.dpToPx(9f);
        set1.highlightDashPathEffect = new DashPathEffect(new float[]{10f, 0f}, 0f);

        // create a data object with the data sets

        dataSets = null;

        // The same lookup runs again after the first setData. When the chart's data reports the
        // first series, the second is added to that same list, and the LineChartData built below
        // holds both.
        if ((binding.chart.getData() != null) && ((LineChartData) binding.chart.getData()).getDataSetCount() > 0) {
            dataSets = ((LineChartData) binding.chart.getData()).dataSets;
        }

        if (dataSets == null) {
            dataSets = new ArrayList<>();
        }

        dataSets.add(set1);

        data = new LineChartData(dataSets);

        // set data
        binding.chart.setData(data);

        // hide the legend
        binding.chart.getLegend().enabled = false;

        // animate the chart along the x axis
        PhaseAnimator animatedChart = binding.chart.A;
        EasingCurves.EasingCurve easing = EasingCurves.defaultCurve;
        int duration = 1000;

        // ObjectAnimator moves the target's phaseX property from 0 to 1 over 1000 ms through its
        // setter, using the EasingCurves default curve as the interpolator. The target's update
        // listener runs on each frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animatedChart, "phaseX", 0.0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(duration);
        animator.addUpdateListener(animatedChart.updateListener);
        animator.start();
    }

    /**
     * Truncates the x value to int, sets it as Calendar.DAY_OF_WEEK on the current date and
     * formats the result with pattern EEE in the default locale. For example, 3 is
     * Calendar.TUESDAY and gives Tue in an English locale.
     */
    public static class WeekdayAxisFormatter extends AxisLabelFormatter {
        @Override
        public String formatValue(float value) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_WEEK, (int) value);

            SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
            return sdf.format(cal.getTime());
        }
    }

    /**
     * Truncates the x value to int and returns whatever DateFormatter.monthName gives for that
     * number, so each of the x positions 0 to 4 gets its own label.
     */
    public static class MonthAxisFormatter extends AxisLabelFormatter {
        @Override
        public String formatValue(float value) {
            return DateFormatter.monthName((int) value);
        }
    }
}
