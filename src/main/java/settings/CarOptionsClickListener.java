/*
 * Reacts to a choice in the car options dialog of CarDetailsFragment by matching the chosen label
 * against localized strings. The activate label sends an activate request with
 * SetCarActiveCallback, unless the view model reports the car as inactive, in which case an error
 * dialog replaces any open one. The remove label sends a remove request with DeleteCarCallback.
 * Both requests use the fragment's car id and pass its view model as both callback arguments.
 */
package settings;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Car;

public final class CarOptionsClickListener implements DialogInterface.OnClickListener {
    public final String[] itemsStringArray;
    public final CarDetailsFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] items = this.itemsStringArray;
        CarDetailsFragment carDetailsFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "$itemsStringArray");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carDetailsFragment, "this$0");
        // which indexes the array the dialog was built from. For items {activate, remove}, a tap
        // on the second row gives which = 1 and takes the remove branch. A label that matches
        // neither string does nothing.
        String selectedItem = items[which];
        if (kotlin.jvm.internal.Intrinsics.areEqual(selectedItem, carDetailsFragment.getString(R.string.dialog_car_options_activate))) {
            VehicleViewModel vehicleViewModel = carDetailsFragment.viewModel;
            LiveData<Boolean> isCarActive;
            Boolean carActive = null;
            if (!(vehicleViewModel == null || (isCarActive = vehicleViewModel.isCarActive) == null)) {
                carActive = isCarActive.getValue();
            }
            // Only an explicit false shows the error dialog. A missing view model, a missing
            // LiveData or an unset value leaves carActive null and falls into the request branch.
            if (carActive == null || carActive.booleanValue()) {
                VehicleViewModel viewModel = carDetailsFragment.viewModel;
                if (viewModel != null) {
                    Car car = carDetailsFragment.car;
                    // A null car gives a null id, which is still sent in the request and passed to
                    // the callback.
                    String id = car == null ? null : car.getId();
                    viewModel.driverApi.activateCar(id).enqueue(new SetCarActiveCallback(viewModel, viewModel, true, true, null, id));
                }
            } else {
                // The previous dialog is dismissed and cleared first, so the fragment keeps at
                // most one dialog in alertDialog.
                androidx.appcompat.app.AppCompatDialog alertDialog = carDetailsFragment.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    carDetailsFragment.alertDialog = null;
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(carDetailsFragment.requireContext(), R.style.AlertDialogMaterialTheme));
                String string = carDetailsFragment.getString(R.string.dialog_title_car_options_activate_car_error);
                builder.setTitle(string);
                String string2 = carDetailsFragment.getString(R.string.dialog_message_car_options_activate_car_error);
                builder.setMessage(string2);
                builder.setNegativeButton(carDetailsFragment.getString(android.R.string.ok), null);
                carDetailsFragment.alertDialog = builder.show();
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(selectedItem, carDetailsFragment.getString(R.string.dialog_car_options_remove))) {
            VehicleViewModel viewModel = carDetailsFragment.viewModel;
            if (viewModel != null) {
                Car car2 = carDetailsFragment.car;
                String id2 = car2 != null ? car2.getId() : null;
                viewModel.driverApi.removeCar(id2).enqueue(new DeleteCarCallback(viewModel, viewModel, true, true, null, id2));
            }
        }
    }

    public CarOptionsClickListener(String[] items, CarDetailsFragment fragment) {
        this.itemsStringArray = items;
        this.fragment = fragment;
    }
}
