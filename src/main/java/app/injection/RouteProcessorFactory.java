/*
 * Builds RouteProcessor instances for injection on top of the RouteDao that another provider
 * supplies.
 */
package app.injection;

import app.dao.RouteDao;
import driver.repository.RouteProcessor;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RouteProcessor.
 */
public final class RouteProcessorFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<RouteDao> serviceProvider;

  public RouteProcessorFactory(AppDatabaseModule module, Provider<RouteDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    RouteDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate RouteProcessor.
    return new RouteProcessor(dao);
  }
}
