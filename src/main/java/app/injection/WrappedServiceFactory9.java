package app.injection;

import app.dao.RideDao;
import driver.repository.RideHolder;

/**
 * Each get() asks the provider for a DAO and wraps it in a new RideHolder.
 */
public final class WrappedServiceFactory9 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<RideDao> serviceProvider;

  public WrappedServiceFactory9(AppDatabaseModule module, kc.a_2<RideDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    RideDao dao = serviceProvider.get();
    return new RideHolder(dao);
  }
}
