package app.injection;

import app.announcements.AnnouncementSyncHolder;
import announcements.AnnouncementDaoBase;

/**
 * Each get() wraps a freshly provided announcement DAO in a new AnnouncementSyncHolder.
 */
public final class WrappedDaoFactory implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<AnnouncementDaoBase> daoProvider;

  public WrappedDaoFactory(AppDatabaseModule module, kc.a_2<AnnouncementDaoBase> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public Object get() {
    AnnouncementDaoBase dao = daoProvider.get();
    return new AnnouncementSyncHolder(dao);
  }
}
