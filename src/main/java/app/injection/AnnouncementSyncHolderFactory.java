/*
 * Builds AnnouncementSyncHolder instances for injection on top of the announcement DAO that
 * another provider supplies.
 */
package app.injection;

import app.announcements.AnnouncementSyncHolder;
import announcements.AnnouncementDaoBase;
import javax.inject.Provider;

/**
 * Each get() wraps a freshly provided announcement DAO in a new AnnouncementSyncHolder.
 */
public final class AnnouncementSyncHolderFactory implements Provider {
  public final AppDatabaseModule module;

  /**
   * Consulted on every get(); whether it hands back one shared DAO is up to it.
   */
  public final Provider<AnnouncementDaoBase> daoProvider;

  public AnnouncementSyncHolderFactory(AppDatabaseModule module, Provider<AnnouncementDaoBase> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public Object get() {
    AnnouncementDaoBase dao = daoProvider.get();
    // Nothing is cached, so each call yields a separate holder object.
    return new AnnouncementSyncHolder(dao);
  }
}
