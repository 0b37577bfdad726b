package app.injection;

import app.dao.BalanceRidesDao;
import driver.repository.RideDataProcessor;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RideDataProcessor.
 */
public final class WrappedServiceFactory implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<BalanceRidesDao> serviceProvider;

  public WrappedServiceFactory(AppDatabaseModule module, kc.a_2<BalanceRidesDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    BalanceRidesDao dao = serviceProvider.get();
    return new RideDataProcessor(dao);
  }
}
