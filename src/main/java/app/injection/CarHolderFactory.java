/*
 * Builds CarHolder instances for injection on top of the CarDao that another provider supplies.
 */
package app.injection;

import app.dao.CarDao;
import driver.repository.CarHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new CarHolder.
 */
public final class CarHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<CarDao> serviceProvider;

  public CarHolderFactory(AppDatabaseModule module, Provider<CarDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    CarDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate CarHolder.
    return new CarHolder(dao);
  }
}
