/*
 * Wraps one PaymentMethodDao in a final field, which tasks such as SavePaymentMethodRunnable read.
 */
package driver.repository;

import app.dao.PaymentMethodDao;

/**
 * Gives payment method tasks a single shared PaymentMethodDao.
 */
public class PaymentMethodRepository {
	public final PaymentMethodDao store;

	public PaymentMethodRepository(PaymentMethodDao store) {
		this.store = store;
	}

}
