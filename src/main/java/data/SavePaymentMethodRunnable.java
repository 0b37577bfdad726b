/*
 * Wraps one insert into the repository's shared PaymentMethodDao as a Runnable that an executor
 * can schedule.
 */
package data;

import com.cybedex.driver2.model.api.PaymentMethod;

import driver.repository.PaymentMethodRepository;

/**
 * Stores one payment method; run off the main thread.
 */
public class SavePaymentMethodRunnable implements Runnable {
    public final PaymentMethodRepository repository;
    public final PaymentMethod paymentMethod;

    public SavePaymentMethodRunnable(PaymentMethodRepository repository, PaymentMethod paymentMethod) {
        this.repository = repository;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void run() {
        // Both values are fixed at construction, so each run inserts the same method again.
        repository.store.insert(paymentMethod);
    }
}
