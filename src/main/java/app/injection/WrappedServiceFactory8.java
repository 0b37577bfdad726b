package app.injection;

import app.dao.PendingRideDao;
import driver.repository.PendingRideHolder;

/**
 * Each get() asks the provider for a DAO and wraps it in a new PendingRideHolder.
 */
public final class WrappedServiceFactory8 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<PendingRideDao> serviceProvider;

  public WrappedServiceFactory8(AppDatabaseModule module, kc.a_2<PendingRideDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    PendingRideDao dao = serviceProvider.get();
    return new PendingRideHolder(dao);
  }
}
