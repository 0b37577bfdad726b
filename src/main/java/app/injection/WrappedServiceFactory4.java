package app.injection;

import app.dao.CarDao;
import driver.repository.CarHolder;

/**
 * Each get() asks the provider for a DAO and wraps it in a new CarHolder.
 */
public final class WrappedServiceFactory4 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<CarDao> serviceProvider;

  public WrappedServiceFactory4(AppDatabaseModule module, kc.a_2<CarDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    CarDao dao = serviceProvider.get();
    return new CarHolder(dao);
  }
}
