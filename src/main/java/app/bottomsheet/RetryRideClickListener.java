/*
 * Dialog button handler that asks the driver API to cancel the given route. The response goes to a
 * refresh callback tied to the map view model, which also receives a localized error title with an
 * empty message.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Route;

import app.ui.screens.MapViewModel;
import driver.repository.BaseResponseRefreshCallback;
import driver.repository.DriverRepository;

public final class RetryRideClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final MapViewModel callback;
    public final Route route;

    public RetryRideClickListener(Context context, MapViewModel callback, Route route) {
        this.context = context;
        this.callback = callback;
        this.route = route;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The error object is built before the id check, so it is created even when no request
        // goes out.
        CustomResponseError error = new CustomResponseError(
                context.getString(R.string.dialog_error_title_please_try_again), "");
        DriverRepository repository = DriverRepository.getInstance();
        String id = route.getId();
        // A route without an id sends no request, so the click then does nothing.
        if (id != null) {
            // The call is enqueued, so it runs asynchronously and the click handler returns at
            // once.
            repository.api.cancelRoute(id)
                    .enqueue(new BaseResponseRefreshCallback(repository, callback, true, true, error));
        }
    }
}
