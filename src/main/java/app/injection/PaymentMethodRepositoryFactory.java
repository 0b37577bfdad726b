/*
 * Builds PaymentMethodRepository instances for injection on top of the PaymentMethodDao that
 * another provider supplies.
 */
package app.injection;

import app.dao.PaymentMethodDao;
import driver.repository.PaymentMethodRepository;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new PaymentMethodRepository.
 */
public final class PaymentMethodRepositoryFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<PaymentMethodDao> serviceProvider;

  public PaymentMethodRepositoryFactory(AppDatabaseModule module, Provider<PaymentMethodDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    PaymentMethodDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate repository object.
    return new PaymentMethodRepository(dao);
  }
}
