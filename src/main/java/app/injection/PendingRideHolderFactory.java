/*
 * Builds PendingRideHolder instances for injection on top of the PendingRideDao that another
 * provider supplies.
 */
package app.injection;

import app.dao.PendingRideDao;
import driver.repository.PendingRideHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new PendingRideHolder.
 */
public final class PendingRideHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<PendingRideDao> serviceProvider;

  public PendingRideHolderFactory(AppDatabaseModule module, Provider<PendingRideDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    PendingRideDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate PendingRideHolder.
    return new PendingRideHolder(dao);
  }
}
