/*
 * Lets a driver request a working window and a starting zip code, or edit or cancel an existing
 * one. When route is set, its times and zip code fill the pickers and the request button updates
 * it; otherwise default times are shown and a new route is requested. loadingController must be
 * set before the request button does anything, and it is passed to the network callbacks for
 * progress and error display. The sheet dismisses itself when the repository's errorEvents emits
 * true.
 */
package app.signature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.Route;
import com.cybedex.driver2.view.ScheduleTimePickerView;
import com.cybedex.driver2.view.ScheduleView;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import app.binding.BottomSheetRequestScheduleBinding;
import app.bottomsheet2.BottomSheetFragment;
import dates.DateFormatter;
import app.ui.screens.MapViewModel;

import driver.repository.DriverRepository;
import driver.repository.RequestRouteCallback;
import driver.repository.RequestRouteRetryCallback;

public class RequestScheduleDialog extends BottomSheetFragment implements View.OnClickListener {

    public BottomSheetRequestScheduleBinding binding;
    /**
     * A null route means a new request: the cancel button and the "or" text are hidden, and the
     * request button creates a route instead of updating one.
     */
    public Route route;
    /**
     * If this is still null when the request button is tapped, the tap is ignored.
     */
    public MapViewModel loadingController;

    /**
     * Both calendars start at the current time, so the default window falls on today; they are
     * rewritten from the pickers before each request.
     */
    public final Calendar workFromCalendar = Calendar.getInstance();
    public final Calendar workUntilCalendar = Calendar.getInstance();

    public RequestScheduleDialog() {
        super(0);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            FrameLayout content = view.findViewById(R.id.items_view);
            View contentView = inflater.inflate(R.layout.bottom_sheet_dialog_request_schedule, content, false);
            content.addView(contentView);
            // All eight views are required. id names the view last looked up, so the exception
            // identifies the first one missing.
            int id = R.id.cancel_button;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(contentView, R.id.cancel_button);
            if (cancelButton != null) {
                id = R.id.picker_work_from;
                ScheduleTimePickerView pickerWorkFrom = (ScheduleTimePickerView) ViewBindings.findChildViewById(contentView,
                        R.id.picker_work_from);
                if (pickerWorkFrom != null) {
                    id = R.id.picker_work_until;
                    ScheduleTimePickerView pickerWorkUntil = (ScheduleTimePickerView) ViewBindings.findChildViewById(contentView,
                            R.id.picker_work_until);
                    if (pickerWorkUntil != null) {
                        id = R.id.request_button;
                        AppCompatButton requestButton = (AppCompatButton) ViewBindings.findChildViewById(contentView,
                                R.id.request_button);
                        if (requestButton != null) {
                            id = R.id.textview_or;
                            CustomTypefaceTextView textviewOr = (CustomTypefaceTextView) ViewBindings.findChildViewById(contentView,
                                    R.id.textview_or);
                            if (textviewOr != null) {
                                id = R.id.title_work_from;
                                CustomTypefaceTextView titleWorkFrom = (CustomTypefaceTextView) ViewBindings.findChildViewById(contentView,
                                        R.id.title_work_from);
                                if (titleWorkFrom != null) {
                                    id = R.id.title_work_until;
                                    CustomTypefaceTextView titleWorkUntil = (CustomTypefaceTextView) ViewBindings.findChildViewById(contentView,
                                            R.id.title_work_until);
                                    if (titleWorkUntil != null) {
                                        id = R.id.zip_code;
                                        EntryFieldView zipCode = (EntryFieldView) ViewBindings.findChildViewById(contentView, R.id.zip_code);
                                        if (zipCode != null) {
                                            binding = new BottomSheetRequestScheduleBinding((ConstraintLayout) contentView, cancelButton,
                                                    pickerWorkFrom, pickerWorkUntil, requestButton, textviewOr, titleWorkFrom,
                                                    titleWorkUntil, zipCode);
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = contentView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // This repository is used later only for errorEvents; the click handlers fetch the
        // repository again.
        DriverRepository repository = DriverRepository.getInstance();

        Date workFrom = null;
        Date workUntil = null;
        String zipCode = null;
        // A route whose times fail to parse gets the default window, but its zip code is still
        // used.
        if (route != null) {
            workFrom = DateFormatter.parseDate(route.getFromDatetime());
            workUntil = DateFormatter.parseDate(route.getToDatetime());
            zipCode = route.getStartingZipCode();
        }
        // Both dates must parse to be used; otherwise the window is 06:00 to 18:00, with seconds
        // cleared by DateFormatter.clearSeconds. Example: an unparsable from-time with a valid
        // to-time still yields 06:00 and 18:00.
        if (workFrom != null && workUntil != null) {
            workFromCalendar.setTimeInMillis(workFrom.getTime());
            workUntilCalendar.setTimeInMillis(workUntil.getTime());
        } else {
            workFromCalendar.set(Calendar.HOUR_OF_DAY, 6);
            workFromCalendar.set(Calendar.MINUTE, 0);
            DateFormatter.clearSeconds(workFromCalendar);
            workUntilCalendar.set(Calendar.HOUR_OF_DAY, 18);
            workUntilCalendar.set(Calendar.MINUTE, 0);
            DateFormatter.clearSeconds(workUntilCalendar);
        }

        // The pickers start from the calendar times and are read back into the calendars on each
        // request.
        binding.pickerWorkFrom.setDate(new Date(workFromCalendar.getTimeInMillis()));
        binding.pickerWorkUntil.setDate(new Date(workUntilCalendar.getTimeInMillis()));

        binding.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A nonzero result from validate() blocks the request and leaves the sheet open.
                if (binding.zipCode.validate() != 0)
                    return;
                if (loadingController == null) {
                    return;
                }
                // Only the title is customized, and showError uses it only when the server sends
                // no title. The empty message means the server body, if there is one, is the only
                // message text.
                CustomResponseError customError = new CustomResponseError(getString(R.string.dialog_error_title_please_try_again), "");

                // The calendars are refreshed from the pickers, so both branches send the times
                // currently shown.
                workFromCalendar.setTimeInMillis(binding.pickerWorkFrom.getDate().getTime());
                workUntilCalendar.setTimeInMillis(binding.pickerWorkUntil.getDate().getTime());

                // A new request sends formatDateTime values. An edit writes them
                // into the route before the call, so a failed update still leaves the edited
                // values on the local route.
                if (route == null) {
                    // A create goes through RequestRouteCallback, with progress and errors
                    // enabled.
                    DriverRepository driverRepository = DriverRepository.getInstance();
                    String startingZipCode = binding.zipCode.getText();
                    driverRepository.api.requestRoute(
                            DateFormatter.formatDateTime(workFromCalendar),
                            DateFormatter.formatDateTime(workUntilCalendar),
                            startingZipCode)
                            .enqueue(new RequestRouteCallback(driverRepository, loadingController, true, true, customError));
                } else {

                    route.setFromDatetime(DateFormatter.formatDateTime(workFromCalendar));
                    route.setToDatetime(DateFormatter.formatDateTime(workUntilCalendar));
                    route.setStartingZipCode(binding.zipCode.getText());

                    DriverRepository driverRepository = DriverRepository.getInstance();
                    Route updatedRoute = route;
                    // requireNonNull throws at once if getInstance returned null.
                    Objects.requireNonNull(driverRepository);
                    // updatedRoute is route, which is already non-null in this branch; the update
                    // goes through RequestRouteRetryCallback, unlike the create.
                    if (updatedRoute != null) {
                        driverRepository.api.updateRoute(updatedRoute.getId(), updatedRoute)
                                .enqueue(new RequestRouteRetryCallback(driverRepository, loadingController, true, true, customError));
                    }
                }
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // With an existing route, cancel opens ScheduleView's cancel dialog, and this
                // sheet closes either way; for a new request the button is hidden.
                if (route != null) {
                    ScheduleView.showCancelDialog(view.getContext(), loadingController, route);
                }
                dismiss();
            }
        });

        // With no route, or a route without a zip code, the field is filled from the driver's
        // address zip code each time accountLive delivers an account with a driver, which replaces
        // whatever is in the field. The binding check guards against a null binding.
        if (TextUtils.isEmpty(zipCode)) {
            DriverRepository.getInstance().accountLive.observe(
                    getViewLifecycleOwner(),
                    new androidx.lifecycle.Observer() {
                        @Override
                        public void onChanged(Object o) {
                            Account account = (Account) o;
                            Driver driver = account != null ? account.getDriver() : null;
                            if (driver != null) {
                                if (binding != null)
                                    binding.zipCode.setText(driver.getAddressZipcode());
                            }
                        }
                    });
        } else if (binding != null) {
            binding.zipCode.setText(zipCode);
        }

        // Each emitted value is cast to boolean: true closes the sheet, and false leaves it open.
        repository.errorEvents.observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object o) {
                boolean success = (boolean) o;
                if (success) {
                    dismiss();
                }

            }
        });

        // handleView comes from the base sheet and is made visible when present.
        if(handleView != null) {
            handleView.setVisibility(View.VISIBLE);
        }

        // The cancel button and its "or" separator appear only when an existing route is being
        // edited.
        if (this.route == null) {
            binding.cancelButton.setVisibility(View.GONE);
            binding.textviewOr.setVisibility(View.GONE);
        } else {
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.textviewOr.setVisibility(View.VISIBLE);
        }

        // super.onViewCreated runs last, after all listeners and observers are in place.
        super.onViewCreated(view, savedInstanceState);
    }
}
