/*
 * Bottom-sheet item that summarises the first scheduled route, or prompts the user to request one
 * when there is none. It uses one of two layouts: a balance layout with action and cancel buttons,
 * or a schedule layout with one image button and optional dividers. setupViews sets exactly one
 * binding, and later methods branch on which exists. setRoutes fills title, subtitle and icon from
 * the route list. Clicks open a request dialog or a cancel confirmation built around the
 * MapViewModel from setViewModel, then report an index and the first route to the inherited
 * listener.
 */
package com.cybedex.driver2.view;

import dates.DateFormatter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ScheduleBalanceBinding;
import app.binding.ScheduleBinding;
import app.bottomsheet.RetryRideClickListener;
import app.session.TimeProvider;
import app.signature.RequestScheduleDialog;
import app.ui.screens.MapViewModel;
import app.ui.views.BottomSheetItemView;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Route;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleView extends BottomSheetItemView {

    public ScheduleBinding scheduleBinding;
    public ScheduleBalanceBinding balanceBinding;

    public static final int defaultValue = 0;

    public boolean isBalance;
    public boolean showDividers;
    /**
     * Only the first element is ever read; the list starts empty, so clicks before setRoutes see
     * no route.
     */
    public List<Route> routes = new ArrayList<>();

    public MapViewModel viewModel;

    /**
     * Without attributes both flags stay false, giving the schedule layout with its dividers
     * hidden.
     */
    public ScheduleView(Context context) {
        super(context);
        setupViews(null);
    }

    public ScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(attrs);
    }

    /**
     * Styled attribute index 0 selects the balance layout and index 1 turns on the schedule
     * layout's dividers. Each child is looked up in turn, with id holding the current one so that
     * a missing child is named in the NullPointerException.
     */
    public final void setupViews(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.ScheduleView);
            isBalance = a.getBoolean(0, false);
            showDividers = a.getBoolean(1, false);
            a.recycle();
        }

        if (isBalance) {
            View view = getInflater().inflate(R.layout.view_schedule_balance, this, false);
            addView(view);
            int id;
            id = R.id.action_button;
            AppCompatButton actionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_button);
            if (actionButton != null) {

                id = R.id.cancel_button;
                AppCompatButton cancelButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cancel_button);
                if (cancelButton != null) {

                    id = R.id.spacer;
                    View spacer = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.spacer);
                    if (spacer != null) {

                        id = R.id.subtitle;
                        com.cybedex.common.view.CustomTypefaceTextView subtitle = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (subtitle != null) {

                            id = R.id.title;
                            com.cybedex.common.view.CustomTypefaceTextView title = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {

                                balanceBinding = new ScheduleBalanceBinding((ConstraintLayout) view, actionButton, cancelButton, spacer, subtitle, title);
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        } else {
            View view = getInflater().inflate(R.layout.view_schedule, this, false);
            addView(view);
            int id;
            id = R.id.bottom_divider;
            com.cybedex.common.view.AnnouncementDividerView bottomDivider = (com.cybedex.common.view.AnnouncementDividerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottom_divider);
            if (bottomDivider != null) {

                id = R.id.button;
                AppCompatImageButton button = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
                if (button != null) {

                    id = R.id.subtitle;
                    com.cybedex.common.view.CustomTypefaceTextView subtitle = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (subtitle != null) {

                        id = R.id.title;
                        com.cybedex.common.view.CustomTypefaceTextView title = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {

                            id = R.id.top_divider;
                            com.cybedex.common.view.AnnouncementDividerView topDivider = (com.cybedex.common.view.AnnouncementDividerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.top_divider);
                            if (topDivider != null) {

                                scheduleBinding = new ScheduleBinding((ConstraintLayout) view, bottomDivider, button, subtitle, title, topDivider);
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }

        // Balance mode sends both buttons to onClick; schedule mode sends only its image button.
        if (scheduleBinding != null) {
            ((AppCompatImageButton) scheduleBinding.button).setOnClickListener(this);
        } else {
            ((AppCompatButton) balanceBinding.cancelButton).setOnClickListener(this);
            ((AppCompatButton) balanceBinding.actionButton).setOnClickListener(this);
        }

        // The divider flag has no effect in balance mode.
        if (scheduleBinding != null) {
            ((AnnouncementDividerView) scheduleBinding.topDivider).setVisibility(showDividers ? VISIBLE : GONE);
            ((AnnouncementDividerView) scheduleBinding.bottomDivider).setVisibility(showDividers ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Index 4 is reported for the cancel button; the action and image buttons report 3 when a
        // route exists and 2 when there is none.
        int index = 4;
        if (view.getId() == R.id.action_button || view.getId() == R.id.button) {
            index = routes.size() > 0 ? 3 : 2;
            Route route = routes.size() > 0 ? routes.get(0) : null;

            // Without a view model no request dialog opens, but the listener below is still
            // called.
            if (viewModel != null) {
                Context ctx = getContext();
                MapViewModel prevController = viewModel;
                RequestScheduleDialog dialog = new RequestScheduleDialog();
                dialog.loadingController = prevController;
                if (route != null) {
                    // The dialog receives the result of Route.fromRoute on the first route; with
                    // no route, this field is left untouched.
                    dialog.route = Route.fromRoute(route);
                }
                dialog.show(getActivity());
            }

        } else {

            // Cancelling needs a route to target; with none, only the listener is notified.
            if (routes.size() > 0) {
                showCancelDialog(getContext(), viewModel,  routes.get(0));
            }
        }

        if (getListener() != null) {
            getListener().onButtonClick(index, routes.size() > 0 ?
                    routes.get(0) : null);
        }
    }

    /**
     * Only the schedule layout has an icon button: true shows the calendar-plus icon, false the
     * edit icon.
     */
    public final void updateIcon(boolean isAdd) {
        if (scheduleBinding != null) {
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(),
                    isAdd ? R.drawable.ic_calendar_plus_regular : R.drawable.ic_calendar_edit);
            ((AppCompatImageButton) scheduleBinding.button).setImageDrawable(drawable);
        }
    }

    /**
     * items must be non-null. An empty list shows the request prompt; in balance mode it also
     * hides cancel and spacer and labels the action as a request, then switches to the add icon
     * and stops.
     */
    public void setRoutes(List<Route> items) {
        this.routes = items;

        if (items.size() <= 0) {
            if (scheduleBinding != null) {
                ((CustomTypefaceTextView) scheduleBinding.title).setText(getResources().getString(R.string.schedule_request_by_title));
                scheduleBinding.subtitle.setText(getResources().getString(R.string.schedule_request_message));
            } else {
                balanceBinding.title.setText(getResources().getString(R.string.schedule_request_by_title));
                balanceBinding.subtitle.setText(getResources().getString(R.string.schedule_request_message));

                ((AppCompatButton) balanceBinding.cancelButton).setVisibility(GONE);
                ((AppCompatButton) balanceBinding.actionButton).setText(getResources().getString(R.string.schedule_button_request));
                ((View) balanceBinding.spacer).setVisibility(GONE);
            }

            updateIcon(true);
            return;
        }

        // Only the first route is described. The subtitle is built as the day and start time, " -
        // ", the end time, a newline, then the zone, " - " and the duration.
        Route route = items.get(0);
        String start = route.getFromDatetime();
        String end = route.getToDatetime();
        Date startDate = DateFormatter.parseDate(start);
        Date endDate = DateFormatter.parseDate(end);

        StringBuilder sb = new StringBuilder();

        String weekDay = "";
        // If parsing the start yields null, the day label stays empty, the subtitle begins with "
        // - " and the title receives an empty day.
        if (startDate != null) {
            StringBuilder s2 = new StringBuilder();
            Calendar day = Calendar.getInstance();

            Calendar startDay = Calendar.getInstance();
            startDay.setTime(startDate);

            // A start on the current day (same year and day of year) or tomorrow gets a relative
            // phrase from DateUtils at day granularity, measured against the TimeProvider clock.
            // Any other day is written as month name and two-digit day, such as March 05.
            if (day.get(Calendar.YEAR) == startDay.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == startDay.get(Calendar.DAY_OF_YEAR)
                    || DateFormatter.isTomorrow(startDate)) {
                CharSequence s = android.text.format.DateUtils.getRelativeTimeSpanString(startDate.getTime(),
                        TimeProvider.getInstance().currentTimeMillis(),
                        android.text.format.DateUtils.DAY_IN_MILLIS);
                if (s != null) {
                    s2.append(s);
                }
            } else {
                s2.append(new SimpleDateFormat("MMMM dd", Locale.getDefault()).format(startDate));
            }

            s2.append(", ");
            s2.append(DateFormatter.formatTime(startDate, true));
            weekDay = s2.toString();
            sb.append(weekDay);
        }

        sb.append(" - ");
        sb.append(DateFormatter.formatTime(end));
        sb.append("\n");
        sb.append(route.getStartingZone());
        sb.append(" - ");
        String hours = null;
        if (startDate != null && endDate != null) {
            // Duration is the absolute gap in hours to two decimals with a US decimal point, so
            // 09:00 to 13:30 gives 4.50 hr whichever date is earlier.
            float i = Math.abs(startDate.getTime() - endDate.getTime())/(1000f * 60 * 60);
            String format = String.format(Locale.US, "%.2f", i);
            hours = format + " hr";
        }
        sb.append(hours);

        // The title uses the text before the first comma of the day label, such as March 05 from
        // March 05 followed by a comma and the time; an empty label splits into one empty piece.
        String[] days = weekDay.split(",");

        if (scheduleBinding != null) {
            scheduleBinding.subtitle.setText(sb.toString());
            ((CustomTypefaceTextView) scheduleBinding.title).setText(getResources().getString(R.string.schedule_your_title, days.length > 0 ? days[0] : null));
        } else {
            balanceBinding.subtitle.setText(sb.toString());
            balanceBinding.title.setText(getResources().getString(R.string.schedule_your_title, days.length > 0 ? days[0] : null));
            ((AppCompatButton) balanceBinding.actionButton).setText(getResources().getString(R.string.schedule_button_edit));
        }

        // routes is non-empty at this point, so this always selects the edit icon.
        updateIcon(routes.size() == 0);
    }

    public void setViewModel(MapViewModel view) {
        this.viewModel = view;
    }

    /**
     * Affects balance mode only. Cancel is shown only when a route exists, the spacer copies its
     * visibility, and enabled also sets whether the action button is clickable.
     */
    public void setRouteRequestEnabled(boolean enabled) {
        if (balanceBinding == null) return;

        ((AppCompatButton) balanceBinding.cancelButton).setVisibility(routes.size() > 0 ? VISIBLE : GONE);
        ((View) balanceBinding.spacer).setVisibility(((AppCompatButton) balanceBinding.cancelButton).getVisibility());
        ((AppCompatButton) balanceBinding.actionButton).setEnabled(enabled);
        ((AppCompatButton) balanceBinding.actionButton).setClickable(enabled);
    }


    /**
     * Does nothing without a view model. Confirming runs RetryRideClickListener with the context,
     * view model and route; the cancel button has no listener, so it only closes the dialog.
     */
    public static void showCancelDialog(Context context, MapViewModel viewModel,  Route route) {
        if (viewModel == null) {
            return;
        }
        // Wrapping the context applies the AlertDialogMaterialTheme style to the dialog.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(context,
                R.style.AlertDialogMaterialTheme));

        dialog.setTitle(context.getString(R.string.dialog_title_cancel_route));
        dialog.setMessage(context.getString(R.string.dialog_pending_ride_cancel_confirmation_title));
        dialog.setPositiveButton(context.getString(android.R.string.ok),
                new RetryRideClickListener(context, viewModel, route));
        dialog.setNegativeButton(context.getString(android.R.string.cancel),null);

        dialog.show();
    }
}
