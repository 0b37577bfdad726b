package app.injection;

import app.dao.StopDao;
import driver.repository.StopHolder;

/**
 * Each get() asks the provider for a DAO and wraps it in a new StopHolder.
 */
public final class WrappedServiceFactory6 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<StopDao> serviceProvider;

  public WrappedServiceFactory6(AppDatabaseModule module, kc.a_2<StopDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    StopDao dao = serviceProvider.get();
    return new StopHolder(dao);
  }
}
