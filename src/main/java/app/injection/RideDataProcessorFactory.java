/*
 * Builds RideDataProcessor instances for injection on top of the BalanceRidesDao that another
 * provider supplies.
 */
package app.injection;

import app.dao.BalanceRidesDao;
import driver.repository.RideDataProcessor;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RideDataProcessor.
 */
public final class RideDataProcessorFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<BalanceRidesDao> serviceProvider;

  public RideDataProcessorFactory(AppDatabaseModule module, Provider<BalanceRidesDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    BalanceRidesDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate processor.
    return new RideDataProcessor(dao);
  }
}
