/*
 * Resolves the announcement DAO for injection by going through the database provider.
 */
package app.injection;

import com.cybedex.driver2.persistence.database.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

import announcements.AnnouncementDaoBase;

/**
 * Fetches the database from the provider on every get() and returns its announcement DAO; a null
 * DAO throws NullPointerException.
 */
public final class AnnouncementDaoFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Queried on each get(); this factory caches neither the database nor the DAO.
   */
  public final Provider<AppDatabase> databaseProvider;

  public AnnouncementDaoFactory(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    AnnouncementDaoBase dao = database.announcementDao();
    // Fails at the point of injection, with a message naming the non-@Nullable rule.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    // Returned as Object because the class implements the raw Provider type, so callers must cast
    // it to AnnouncementDaoBase.
    return dao;
  }
}
