/*
 * Turns a tap on the request button into a route request. It reads the ZIP and the two time fields
 * from the fragment's binding, builds a fallback error, and enqueues the API call with a
 * RequestRouteCallback that gets the repository and the fragment's view model.
 */
package app.rides;

import android.text.TextUtils;
import android.view.View;

import app.binding.RequestRouteBinding;
import dates.DateFormatter;
import driver.repository.DriverRepository;
import driver.repository.RequestRouteCallback;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.driver2.R;

/**
 * Click handler for the request button: sends the working hours and the ZIP code as a route
 * request. An empty ZIP code is refused on the form.
 */
public final class RequestClickListener implements View.OnClickListener {
    public final RequestRouteFragment fragment;

    @Override
    public final void onClick(View view) {
        RequestRouteBinding binding = this.fragment.binding;
        // The fragment sets binding to null in onDestroyView, so a tap that arrives after the view
        // is gone does nothing.
        if (binding == null) {
            return;
        }
        String zipCode = binding.zipCode.getText();
        if (TextUtils.isEmpty(zipCode)) {
            binding.zipCode.binding.input.setError(this.fragment.getString(R.string.entry_field_error_required_field));
            return;
        }
        // The error has a "please try again" title and an empty message, and it is handed to the
        // callback.
        CustomResponseError error = new CustomResponseError(this.fragment.getString(R.string.dialog_error_title_please_try_again), "");
        DriverRepository repository = DriverRepository.getInstance();
        // Start time, end time and ZIP go in that order, and both times are formatted by
        // DateFormatter.formatDateTime.
        repository.api.requestRoute(DateFormatter.formatDateTime(binding.workFrom.getCalendar()),
                DateFormatter.formatDateTime(binding.workUntil.getCalendar()), zipCode)
                .enqueue(new RequestRouteCallback(repository, this.fragment.viewModel, true, true, error));
    }

    public RequestClickListener(RequestRouteFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
