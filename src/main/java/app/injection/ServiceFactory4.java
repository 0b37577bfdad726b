package app.injection;

import com.cybedex.driver2.persistence.database.AppDatabase;

import java.util.Objects;

import app.dao.CarDao;

/**
 * Supplies the CarDao from whatever database the provider yields; a null DAO throws
 * NullPointerException instead of being injected.
 */
public final class ServiceFactory4 implements kc.a_2 {
  public final AppDatabaseModule module;

  public final kc.a_2<AppDatabase> databaseProvider;

  public ServiceFactory4(AppDatabaseModule module, kc.a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    CarDao dao = database.carDao();
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
