package app.injection;

import app.dao.RouteDao;
import driver.repository.RouteProcessor;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RouteProcessor.
 */
public final class WrappedServiceFactory2 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<RouteDao> serviceProvider;

  public WrappedServiceFactory2(AppDatabaseModule module, kc.a_2<RouteDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    RouteDao dao = serviceProvider.get();
    return new RouteProcessor(dao);
  }
}
