/*
 * Writes a list of payment methods through the repository's store in one replaceAll call. The
 * items are passed on unchanged.
 */
package driver.repository;

import com.cybedex.driver2.model.api.PaymentMethod;

import java.util.List;

/**
 * Replaces the stored payment methods with the given list.
 */
public class SavePaymentMethodsTask implements Runnable {
	public final PaymentMethodRepository holder;
	public final List<PaymentMethod> list;

	public SavePaymentMethodsTask(PaymentMethodRepository holder, List<PaymentMethod> list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		this.holder.store.replaceAll(this.list);
	}
}
