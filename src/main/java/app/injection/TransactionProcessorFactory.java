/*
 * Connects a DAO provider to TransactionProcessor. The DAO reaches the constructor without a null
 * check here. No processor is cached, so two get() calls yield two separate processors over
 * whatever DAOs the provider returned.
 */
package app.injection;

import app.dao.TransactionDao;
import driver.repository.TransactionProcessor;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new TransactionProcessor.
 */
public final class TransactionProcessorFactory implements Provider {
  public final AppDatabaseModule module;

  public final Provider<TransactionDao> serviceProvider;

  public TransactionProcessorFactory(AppDatabaseModule module, Provider<TransactionDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    TransactionDao dao = serviceProvider.get();
    return new TransactionProcessor(dao);
  }
}
