package app.injection;

import app.dao.DocumentDao;
import driver.repository.ReceiverHolder;

/**
 * Each get() asks the provider for a DAO and wraps it in a new ReceiverHolder.
 */
public final class WrappedServiceFactory5 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<DocumentDao> serviceProvider;

  public WrappedServiceFactory5(AppDatabaseModule module, kc.a_2<DocumentDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    DocumentDao dao = serviceProvider.get();
    return new ReceiverHolder(dao);
  }
}
