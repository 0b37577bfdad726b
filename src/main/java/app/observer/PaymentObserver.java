/*
 * Handles three observed values, chosen by the type given at construction. Type 0 takes a payment
 * method list and decides which method to save in the shared preferences. It keeps the saved
 * method if the repository's store still knows its id, otherwise uses the first method in the
 * list, and otherwise saves null. Type 1 asks the home fragment's bottom sheet to schedule a
 * refresh when the Boolean is true. Other types refresh the edit-account photo, either from a
 * fresh upload or from the driver's stored selfie.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.cybedex.common.view.PhotoCaptureView;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.response.UploadImageResponse;

import app.driver.HomeFragment;

import java.util.List;

import settings.EditAccountFragment;

import app.binding.EditAccountBinding;

import driver.repository.DriverRepository;
import driver.repository.PaymentMethodRepository;

import core.AppPreferences;

public final class PaymentObserver implements Observer {


    public final int type;
    public final Object target;

    public PaymentObserver(Object obj,int type){
        this.type = type;
        this.target = obj;
    }

    @Override
    public void onChanged(Object obj) {

        switch (type) {
            case 0:
                DriverRepository driverRepository = (DriverRepository) target;
                List<PaymentMethod> list = (List<PaymentMethod>) obj;

                // A null list leaves the preference untouched, but an empty list still causes a
                // write.
                if (list != null) {
                    // lazily create the shared preferences instance
                    if (AppPreferences.instance == null) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each creating an instance.
                        synchronized (AppPreferences.class) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = new AppPreferences();
                            }
                        }
                    }
                    PaymentMethod paymentMethod = AppPreferences.instance.getPaymentMethod();
                    if (paymentMethod != null) {
                        PaymentMethodRepository paymentStore = driverRepository.paymentStore;
                        String id = paymentMethod.getId();
                        // Looking the method up again by id replaces the saved copy with the
                        // store's current one, or with null if that id is no longer known, which
                        // lets the list fallback below apply.
                        paymentMethod = paymentStore.store.getById(id);
                    }
                    // For example, if the saved id is missing from the store and the list holds
                    // three methods, the first one is saved; if the list is empty, null is saved,
                    // which clears the stored method.
                    if (paymentMethod == null && list.size() > 0) {
                        paymentMethod = (PaymentMethod) list.get(0);
                    }

                    // The same lazy creation is repeated before the write, so setPaymentMethod
                    // always has an instance to use.
                    if (AppPreferences.instance == null) {
                        synchronized (AppPreferences.class) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = new AppPreferences();
                            }
                        }
                    }
                    AppPreferences.instance.setPaymentMethod(paymentMethod);
                }
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                Boolean bool = (Boolean) obj;

                if (bool) {
                    homeFragment.binding.bottomSheet.scheduleRefresh();
                }
                return;
            default:

                EditAccountFragment editAccountFragment = (EditAccountFragment) target;
                UploadImageResponse uploadImageResponse = (UploadImageResponse) obj;
                EditAccountBinding binding = editAccountFragment.binding;
                if (binding != null) {
                    // A fresh upload takes priority; with a null response, the driver's selfie
                    // thumbnail is shown instead, and nothing changes if there is no driver.
                    if (uploadImageResponse != null) {
                        PhotoCaptureView photoCaptureView = binding.photoCaptureView;
                        if (photoCaptureView != null) {
                            photoCaptureView.loadPhotoUrl(uploadImageResponse.getThumbnailUrl());
                        }
                    } else {
                        Driver driver = editAccountFragment.driver;
                        if (driver != null) {
                            PhotoCaptureView photoCaptureView2 = binding.photoCaptureView;
                            if (photoCaptureView2 != null) {
                                photoCaptureView2.loadPhotoUrl(driver.getSelfieThumbnailUrl());
                            }
                        }
                    }
                }
                return;
        }

    }
}
