/*
 * Builds the schedule-request screen. onCreateView inflates the layout and binds its four required
 * views, and fails loudly if any of them is absent. onViewCreated then takes the activity-scoped
 * rides view model, sets the toolbar, seeds the two time fields with 06:00 and 18:00, and wires
 * the request button to a RequestClickListener. Account updates fill the ZIP field from the
 * driver's stored address. The binding exists only between onCreateView and onDestroyView, so
 * callbacks that can run outside that span check it for null.
 */
package app.rides;

import dates.DateFormatter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import account.AccountFragment;

import app.binding.RequestRouteBinding;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.view.BasicEntryFieldView;
import com.cybedex.driver2.view.TimeEntryFieldView;


import androidx.viewbinding.ViewBindings;

import java.util.Calendar;

public class RequestRouteFragment extends AccountFragment {
    /**
     * Null before onCreateView and after onDestroyView; RequestClickListener reads this field
     * directly on each tap.
     */
    public RequestRouteBinding binding;

    /**
     * Both calendars start at the current date and time, and onViewCreated overrides only the
     * hour, minute and seconds, so the date stays today.
     */
    public final Calendar startTime = Calendar.getInstance();
    public final Calendar endTime = Calendar.getInstance();

    public static final int defaultPosition = 0;

    public RequestRouteFragment() {
    }

    @Override
    public void onAccountUpdated(Account account) {
        // An account update can arrive while no view exists, and then there is no field to fill.
        if (binding == null) return;
        Driver driver = account.getDriver();
        // An account without a driver leaves the ZIP field as it is.
        if (driver != null) {
            binding.zipCode.setText(driver.getAddressZipcode());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rides_request_route, container, false);
        // id follows the lookup in progress, so on failure it names the first view not found; for
        // example, work_until when the button and work_from exist.
        int id = R.id.request_button;
        AppCompatButton requestButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.request_button);
        if (requestButton != null) {
            id = R.id.work_from;
            TimeEntryFieldView workFrom = (TimeEntryFieldView) ViewBindings.findChildViewById(view, R.id.work_from);
            if (workFrom != null) {
                id = R.id.work_until;
                TimeEntryFieldView workUntil = (TimeEntryFieldView) ViewBindings.findChildViewById(view, R.id.work_until);
                if (workUntil != null) {
                    id = R.id.zip_code;
                    BasicEntryFieldView zipCode = (BasicEntryFieldView) ViewBindings.findChildViewById(view, R.id.zip_code);
                    if (zipCode != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new RequestRouteBinding(root, requestButton, workFrom, workUntil, zipCode);
                        return root;
                    }
                }
            }
        }
        // A layout without a required view throws here instead of returning a partial binding.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The model comes from the activity's store, so it is the same RidesViewModel instance
        // that RidesFragment gets.
        final MapViewModel viewModel = new ViewModelProvider(requireActivity()).get(RidesViewModel.class);
        bindViewModel(viewModel);
        ActivityToolbar toolbar = new ActivityToolbar(getString(R.string.rides_request_route_request_schedule));
        toolbar.setToolBarVisibility(true);
        toolbar.setHomeArrowVisibility(true);
        viewModel.toolbar.setValue(toolbar);

        // Example: at 14:37:22 this gives today 06:00 with the seconds cleared; endTime below
        // becomes today 18:00.
        startTime.set(Calendar.HOUR_OF_DAY, 6);
        startTime.set(Calendar.MINUTE, 0);
        DateFormatter.clearSeconds(startTime);

        endTime.set(Calendar.HOUR_OF_DAY, 18);
        endTime.set(Calendar.MINUTE, 0);
        DateFormatter.clearSeconds(endTime);

        // The click handler reads these two fields through getCalendar when the button is tapped.
        binding.workFrom.setDefaultTime(startTime);
        binding.workUntil.setDefaultTime(endTime);

        // The listener keeps this fragment and reads its current binding on each tap, not a copy
        // taken now.
        binding.requestButton.setOnClickListener(new RequestClickListener(this));
    }

}
