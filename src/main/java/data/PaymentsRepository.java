/*
 * Hands out a LiveData of every stored payment method. It reads them through the PaymentMethodDao
 * held by DriverRepository's payment store.
 */
package data;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.PaymentMethod;

import java.util.List;

import driver.repository.DriverRepository;

/**
 * The driver's payment methods, as stored.
 */
public class PaymentsRepository {

    public static LiveData<List<PaymentMethod>> paymentMethods() {
        return DriverRepository.getInstance().paymentStore.store.observeAll();
    }
}
