/*
 * Ride action bar with a main button and a no-show button, built from either a floating or a
 * standard layout chosen by a styled attribute. Exactly one of the two bindings is set after
 * construction, and every later method branches on which one is non-null. The ride status sets the
 * main text and decides whether the no-show button shows. An optional counter appends its
 * remaining time to the no-show title and refreshes the buttons when it reaches zero. Clicks on
 * either button are forwarded to the listener as an index.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TwoTextBinding;
import app.ui.views.BaseView;

import timber.log.Timber;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.RideStatus;

import java.util.concurrent.TimeUnit;

import layouts.ViewRideControlBinding;

public class RideControlView extends BaseView implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onButtonClick(int index);
    }

    public TwoTextBinding floatingBinding;
    public ViewRideControlBinding standardBinding;

    public RideStatus rideStatus;
    /**
     * When non-null, this takes precedence over the ride status timer in updateButtons.
     */
    public Counter counter;

    public boolean isFloating;
    public boolean animateLayout;

    public OnButtonClickListener buttonClickListener;

    public RideControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styled attribute index 1 selects the floating layout and index 0 sets animateLayout;
        // without attrs both stay false and the standard layout is used.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.RideControlView);
            isFloating = a.getBoolean(1, false);
            animateLayout = a.getBoolean(0, false);
            a.recycle();
        }
        if (isFloating) {
            View view = getInflater().inflate(R.layout.view_ride_control_floating, this, false);
            addView(view);
            int id;
            id = R.id.main_button;
            com.cybedex.common.view.CustomTypefaceTextView primaryText = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.main_button);
            if (primaryText != null) {

                id = R.id.no_show_button;
                com.cybedex.common.view.CustomTypefaceTextView secondaryText = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.no_show_button);
                if (secondaryText != null) {

                    floatingBinding = new TwoTextBinding((ConstraintLayout) view, primaryText, secondaryText);
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        } else {
            View view = getInflater().inflate(R.layout.view_ride_control, this, false);
            addView(view);
            int id;
            id = R.id.main_button;
            com.cybedex.common.view.CustomTypefaceTextView mainButton = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.main_button);
            if (mainButton != null) {

                ConstraintLayout mainContainer = (ConstraintLayout) view;

                id = R.id.no_show_button;
                com.cybedex.common.view.CustomTypefaceTextView noShowButton = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.no_show_button);
                if (noShowButton != null) {

                    standardBinding = new ViewRideControlBinding((ConstraintLayout) view, mainButton, mainContainer, noShowButton);
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }

        // Each layout starts with the no-show control hidden and the main one visible, and both
        // buttons report to onClick on this view.
        if (standardBinding != null) {

            ((CustomTypefaceTextView) standardBinding.noShowButton).setVisibility(View.GONE);
            ((CustomTypefaceTextView) standardBinding.mainButton).setVisibility(View.VISIBLE);

            ((CustomTypefaceTextView) standardBinding.noShowButton).setOnClickListener(this);
            ((CustomTypefaceTextView) standardBinding.mainButton).setOnClickListener(this);

            // Only the standard layout exposes a main container, so this transition setting
            // applies there alone.
            if (animateLayout) {
                getMainContainerView().setLayoutTransition(null);
            }

        } else {
            floatingBinding.secondaryText.setVisibility(View.GONE);
            floatingBinding.primaryText.setVisibility(View.VISIBLE);

            floatingBinding.secondaryText.setOnClickListener(this);
            floatingBinding.primaryText.setOnClickListener(this);
        }

        // Puts the plain no-show title in place with no countdown; because the value is null,
        // updateButtons is not triggered.
        setCounter(null);
    }

    /**
     * Returns null in floating mode, so callers must check the result before using it.
     */
    public ConstraintLayout getMainContainerView() {
        if (standardBinding != null) {
            return (ConstraintLayout) standardBinding.mainContainer;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // 1 for the main button, 0 for the no-show button
        int index = v.getId() == R.id.main_button? 1 : 0;
        // With no listener registered, the click is dropped.
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick(index);
        }
    }

    /**
     * Does nothing until a ride status is set. The counter from setCounter, when present, replaces
     * the status's own timer. The no-show control is shown only while the status equals "arriving"
     * and is enabled only once the chosen counter reports it is finished.
     */
    public final void updateButtons() {
        if (rideStatus == null) return;

        Counter progress = this.rideStatus.getTimer();
        if (counter != null) {
            progress = counter;
        }

        if (standardBinding != null) {
            ((CustomTypefaceTextView) standardBinding.noShowButton).setVisibility(this.rideStatus.getStatus().equals("arriving")? VISIBLE : GONE);
            ((CustomTypefaceTextView) standardBinding.noShowButton).setEnabled(progress != null && progress.getIsFinished());
        } else if (floatingBinding != null) {
            floatingBinding.secondaryText.setVisibility(this.rideStatus.getStatus().equals("arriving")? VISIBLE : GONE);
            floatingBinding.secondaryText.setEnabled(progress != null && progress.getIsFinished());
        }
    }

    /**
     * Remaining time is end minus progress, read as milliseconds. For example, end 300000 and
     * progress 75000 leave 225000 ms: zero hours, so the minutes-seconds format gets 3 and 45.
     * 3725000 ms gives 1, 2 and 5 in the hours format. A non-zero remainder goes on a second line
     * of the no-show title.
     */
    public void setCounter(Counter progress) {
        this.counter = progress;

        Integer progressVal = null;
        if (this.counter != null) {
            progressVal = this.counter.getEnd() - this.counter.getProgress();
        }

        Timber.d("Progress %s", progressVal);

        String title = getResources().getString(R.string.ride_status_arrived_button_no_show_title);
        if (progressVal != null && progressVal != 0) {
            Context ctx = getContext();
            long milliSeconds = progressVal;
            long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60;
            String progressString;
            if (hours == 0) {
                progressString = ctx.getResources().getString(R.string.time_format_minutes_seconds, minutes, seconds);
            } else {
                progressString = ctx.getResources().getString(R.string.time_format_hours_minutes_seconds, hours, minutes, seconds);
            }
            title = title + "\n" + progressString;
        }

        if (standardBinding != null) {
            ((CustomTypefaceTextView) standardBinding.noShowButton).setText(title);
        } else if(floatingBinding != null){
            floatingBinding.secondaryText.setText(title);
        }

        // Reaching exactly zero refreshes the buttons so the no-show control can become enabled; a
        // null counter does not.
        if (progressVal != null && progressVal == 0) {
            updateButtons();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * A null status is still stored, and the method returns before touching any text, so later
     * updateButtons calls do nothing until a status is set again.
     */
    public void setRideStatus(RideStatus ride) {
        this.rideStatus = ride;
        if (ride == null) return;

        if (standardBinding != null) {
            ((CustomTypefaceTextView) standardBinding.mainButton).setText(ride.getButtonTitle());
        } else if (floatingBinding != null) {
            floatingBinding.primaryText.setText(ride.getButtonTitle());
        }

        // Re-evaluates no-show visibility and enabled state for the new status.
        updateButtons();
    }
}
