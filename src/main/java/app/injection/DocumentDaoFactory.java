/*
 * Resolves the document DAO for injection by going through the database provider.
 */
package app.injection;

import com.cybedex.driver2.persistence.database.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

import app.dao.DocumentDao;

/**
 * Supplies the DocumentDao from whatever database the provider yields; a null DAO throws
 * NullPointerException instead of being injected.
 */
public final class DocumentDaoFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Queried on each get(); this factory caches neither the database nor the DAO.
   */
  public final Provider<AppDatabase> databaseProvider;

  public DocumentDaoFactory(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    DocumentDao dao = database.documentDao();
    // Fails at the point of injection, with a message naming the non-@Nullable rule.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    // Returned as Object because the class implements the raw Provider type.
    return dao;
  }
}
