package app.injection;

import app.dao.TransactionDao;
import driver.repository.TransactionProcessor;

/**
 * Each get() asks the provider for a DAO and wraps it in a new TransactionProcessor.
 */
public final class WrappedServiceFactory3 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<TransactionDao> serviceProvider;

  public WrappedServiceFactory3(AppDatabaseModule module, kc.a_2<TransactionDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    TransactionDao dao = serviceProvider.get();
    return new TransactionProcessor(dao);
  }
}
