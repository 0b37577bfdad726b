/*
 * Sends a view click to one of two handlers chosen by kind, and casts target to the type that
 * handler needs. Kind 0 treats target as a BaseLoginActivity and acts as a back press. Any other
 * kind treats target as an AddCarPageTwoFragment. It sends a new car through the driverApi of the
 * fragment's view model, built from the fragment's carType and the LocationItem held in
 * photoState. The enqueued AddCarCallback carries a CustomResponseError built from two string
 * resources.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.ui.login.BaseLoginActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.CarType;

import app.location.LocationRepository;
import settings.AddCarCallback;
import settings.AddCarPageTwoFragment;
import settings.VehicleViewModel;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the bundled handlers runs.
    public final int kind;
    /**
     * Cast in onClick to BaseLoginActivity for kind 0 and to AddCarPageTwoFragment otherwise, so a
     * target that does not match its kind fails with ClassCastException at click time.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BaseLoginActivity activity = (BaseLoginActivity) this.target;
                activity.onBackPressed();
                break;
            }
            default: {
                AddCarPageTwoFragment fragment = (AddCarPageTwoFragment) this.target;
                // The error strings are resolved before any check, so they are built even when the
                // click ends without a request.
                String title = fragment.getString(R.string.dialog_error_title_please_try_again);
                String message = fragment.getString(R.string.dialog_error_message_unable_to_add_car);
                CustomResponseError error = new CustomResponseError(title, message);
                VehicleViewModel viewModel = fragment.viewModel;
                String plate = null;
                LocationRepository.LocationItem item;
                LiveData liveData;
                // photoState is read only when the view model and its LiveData exist. A missing
                // view model, LiveData or value leaves item null, and the click then returns
                // without sending anything.
                if (viewModel != null && (liveData = viewModel.photoState) != null) {
                    item = (LocationRepository.LocationItem) liveData.getValue();
                } else {
                    item = null;
                }
                if (item != null) {
                    VehicleViewModel viewModel1 = fragment.viewModel;
                    if (viewModel1 != null) {
                        CarType carType = fragment.carType;
                        // With no carType, the plate number sent is null.
                        String plateNumber = carType != null ? carType.getPlateNumber() : plate;
                        CarType carType1 = fragment.carType;
                        String color = carType1.getColor();
                        String label = item.label;
                        CarType carType2 = fragment.carType;
                        Integer wav = carType2.getWavAsInt();
                        // The request runs asynchronously, and the same view model is passed as
                        // both of the callback's first two arguments.
                        viewModel1.driverApi.addCar(plateNumber, color, label, wav).enqueue(new AddCarCallback(viewModel1, viewModel1, true, true, error));
                        break;
                    }
                } else {
                    return;
                }
                break;
            }
        }
    }
}
