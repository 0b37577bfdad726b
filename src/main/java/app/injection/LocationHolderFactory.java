/*
 * Builds LocationHolder instances for injection on top of the UserLocationDao that another
 * provider supplies.
 */
package app.injection;

import app.dao.UserLocationDao;
import driver.repository.LocationHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new LocationHolder.
 */
public final class LocationHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<UserLocationDao> serviceProvider;

  public LocationHolderFactory(AppDatabaseModule module, Provider<UserLocationDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    UserLocationDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate LocationHolder.
    return new LocationHolder(dao);
  }
}
