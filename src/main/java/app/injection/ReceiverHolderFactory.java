package app.injection;

import app.dao.DocumentDao;
import driver.repository.ReceiverHolder;
import javax.inject.Provider;

/**
 * Each get() asks the provider for a DAO and wraps it in a new ReceiverHolder.
 */
public final class ReceiverHolderFactory implements Provider {
  public final AppDatabaseModule module;

  public final Provider<DocumentDao> serviceProvider;

  public ReceiverHolderFactory(AppDatabaseModule module, Provider<DocumentDao> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    DocumentDao dao = serviceProvider.get();
    return new ReceiverHolder(dao);
  }
}
