package app.injection;

import app.dao.UserLocationDao;
import driver.repository.LocationHolder;

/**
 * Each get() asks the provider for a DAO and wraps it in a new LocationHolder.
 */
public final class WrappedServiceFactory10 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<UserLocationDao> serviceProvider;

  public WrappedServiceFactory10(AppDatabaseModule module, kc.a_2<UserLocationDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    UserLocationDao dao = serviceProvider.get();
    return new LocationHolder(dao);
  }
}
