/*
 * Builds RideHolder instances for injection on top of the RideDao that another provider supplies.
 */
package app.injection;

import app.dao.RideDao;
import driver.repository.RideHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RideHolder.
 */
public final class RideHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<RideDao> serviceProvider;

  public RideHolderFactory(AppDatabaseModule module, Provider<RideDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    RideDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate RideHolder.
    return new RideHolder(dao);
  }
}
