/*
 * Builds StopHolder instances for injection on top of the StopDao that another provider supplies.
 */
package app.injection;

import app.dao.StopDao;
import driver.repository.StopHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new StopHolder.
 */
public final class StopHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<StopDao> serviceProvider;

  public StopHolderFactory(AppDatabaseModule module, Provider<StopDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    StopDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate StopHolder.
    return new StopHolder(dao);
  }
}
