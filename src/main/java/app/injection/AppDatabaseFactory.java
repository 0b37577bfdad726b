/*
 * Provider that hands out the AppDatabase built by AppDatabaseModule. Each get returns the
 * module's single instance, and a null database throws NullPointerException with the given
 * message.
 */
package app.injection;

import com.cybedex.driver2.persistence.database.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Provider {
  public final AppDatabaseModule module;

  public AppDatabaseFactory(AppDatabaseModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    AppDatabase database = module.database;
    Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
