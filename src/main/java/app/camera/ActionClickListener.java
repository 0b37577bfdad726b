/*
 * Routes clicks from three screens through one listener class, choosing the behaviour by the type
 * given at construction. Type 0 cycles the flash mode of a CameraCaptureActivity, type 1 submits
 * bank account details from an AddBankFragment, and every other type starts a photo capture in a
 * DocumentFragment. The target object is cast to the class its type expects, so pairing a type
 * with a different target fails with a ClassCastException on the first click.
 */
package app.camera;

import android.view.View;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.ui.camera.CameraCaptureActivity;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.PhotoCaptureView;
import com.cybedex.driver2.R;

import app.binding.AddBankBinding;
import app.binding.DocumentBinding;
import kotlin.jvm.internal.Intrinsics;
import settings.AddBankCallback;
import settings.AddBankFragment;
import settings.DocumentFragment;
import settings.VehicleViewModel;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 are matched explicitly and any other value falls
     * through to the document branch.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CameraCaptureActivity cameraCaptureActivity = (CameraCaptureActivity) this.target;
                int flashMode = cameraCaptureActivity.imageCapture.getFlashMode();
                // Flash modes cycle 1 to 2, 2 to 0 and 0 to 1, so a click in mode 2 sets mode 0. A
                // mode outside these three is left unchanged.
                if (flashMode == 1) {
                    cameraCaptureActivity.imageCapture.setFlashMode(2);
                } else if (flashMode == 2) {
                    cameraCaptureActivity.imageCapture.setFlashMode(0);
                } else if (flashMode == 0) {
                    cameraCaptureActivity.imageCapture.setFlashMode(1);
                }
                // The icon is refreshed after every click, including when the mode was not one of
                // the three handled.
                cameraCaptureActivity.updateFlashIcon();
                break;
            case 1:
                AddBankFragment addBankFragment = (AddBankFragment) this.target;
                Intrinsics.checkNotNullParameter(addBankFragment, "this$0");
                String errorTitle = addBankFragment.getString(R.string.dialog_error_title_please_try_again);
                Intrinsics.checkNotNullExpressionValue(errorTitle, "getString(R.string.dialo…r_title_please_try_again)");
                String errorMessage = addBankFragment.getString(R.string.dialog_message_credentials_invalid);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.dialo…sage_credentials_invalid)");
                // The error is built before the checks below and is handed to AddBankCallback
                // together with the view model, passed twice, and two true flags.
                CustomResponseError customResponseError = new CustomResponseError(errorTitle, errorMessage);
                // The request is sent only when allItemsEmpty() returns true and the view model is
                // set; otherwise the click does nothing.
                if (addBankFragment.allItemsEmpty()) {
                    VehicleViewModel vehicleViewModel = addBankFragment.settingsViewModel;
                    if (vehicleViewModel != null) {
                        String routingNumber = null;
                        AddBankBinding addBankBinding = addBankFragment.binding;
                        EntryFieldView nameView;
                        // Each field falls back to null when the binding or its view is missing,
                        // so the request can still go out with null values.
                        String accountOwnerName = (addBankBinding == null || (nameView = addBankBinding.fullName) == null) ? null : nameView.getText();
                        AddBankBinding addBankBinding2 = addBankFragment.binding;
                        EntryFieldView accountView;
                        String unformattedNumberString = (addBankBinding2 == null || (accountView = addBankBinding2.accountNumber) == null) ? null : accountView.getUnformattedNumberString();
                        AddBankBinding addBankBinding3 = addBankFragment.binding;
                        if (addBankBinding3 != null) {
                            EntryFieldView routingView = addBankBinding3.routingNumber;
                            if (routingView != null) {
                                routingNumber = routingView.getUnformattedNumberString();
                            }
                        }
                        // The argument order is owner name, routing number, account number, which
                        // differs from the order the fields are read above.
                        vehicleViewModel.driverApi.addBankAccount(accountOwnerName, routingNumber, unformattedNumberString).enqueue(new AddBankCallback(vehicleViewModel, vehicleViewModel, true, true, customResponseError));
                    }
                }
                break;
            default:
                DocumentFragment documentFragment = (DocumentFragment) this.target;
                Intrinsics.checkNotNullParameter(documentFragment, "this$0");
                DocumentBinding documentBinding = documentFragment.binding;
                if (documentBinding != null) {
                    PhotoCaptureView photoView = documentBinding.photoCaptureView;
                    if (photoView != null) {
                        // Nothing happens when the binding or its capture view is absent.
                        photoView.startCapture();
                    }
                }
                break;
        }
    }
}
