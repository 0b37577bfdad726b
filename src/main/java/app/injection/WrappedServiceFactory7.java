package app.injection;

import app.dao.PaymentMethodDao;
import driver.repository.PaymentMethodRepository;

/**
 * Each get() asks the provider for a DAO and wraps it in a new PaymentMethodRepository.
 */
public final class WrappedServiceFactory7 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<PaymentMethodDao> serviceProvider;

  public WrappedServiceFactory7(AppDatabaseModule module, kc.a_2<PaymentMethodDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    PaymentMethodDao dao = serviceProvider.get();
    return new PaymentMethodRepository(dao);
  }
}
