package app.injection;

import app.dao.RouteDao;
import driver.repository.RouteProcessor;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RouteProcessor.
 */
public final class WrappedServiceFactory2 implements Provider {
  public final AppDatabaseModule module;

  public final Provider<RouteDao> serviceProvider;

  public WrappedServiceFactory2(AppDatabaseModule module, Provider<RouteDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    RouteDao dao = serviceProvider.get();
    return new RouteProcessor(dao);
  }
}
