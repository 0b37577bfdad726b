/*
 * Builds DocumentHolder instances for injection on top of the DocumentDao that another provider
 * supplies.
 */
package app.injection;

import app.dao.DocumentDao;
import driver.repository.DocumentHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new DocumentHolder.
 */
public final class DocumentHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<DocumentDao> serviceProvider;

  public DocumentHolderFactory(AppDatabaseModule module, Provider<DocumentDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    DocumentDao dao = serviceProvider.get();
    // Nothing is cached, so each call yields a separate DocumentHolder.
    return new DocumentHolder(dao);
  }
}
