/*
 * Builds the app's Room database by hand in the constructor. It assembles a DatabaseConfiguration,
 * loads the generated AppDatabase implementation by reflection, initializes it with that
 * configuration and keeps it in a final field. AppDatabaseFactory reads that field, so the
 * database exists as soon as the module has been constructed.
 */
package app.injection;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.cybedex.driver2.persistence.database.AppDatabase;

import java.util.concurrent.Executor;

public class AppDatabaseModule {

    public final AppDatabase database;

    public AppDatabaseModule(Application application) {
        // An empty container means no migrations are registered.
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        // The same IO executor is passed for both query and transaction work.
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // A null ActivityManager also selects TRUNCATE.
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Write-ahead logging, except on a low-RAM device
        RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
        DatabaseConfiguration configuration = new DatabaseConfiguration(application, "MyleDatabase", openHelperFactory,
                migrationContainer, null, true, journalMode, ioExecutor, ioExecutor, null, false, true, null, null, null,
                null, null, null, null);

        // Load the generated implementation of AppDatabase
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // Example: com.cybedex.driver2.persistence.database.AppDatabase gives AppDatabase_Impl; a
        // nested Outer.Inner would give Outer_Inner_Impl. With no package the whole canonical name
        // is used.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object implementation;
        try {
            // Class.forName initializes the class through AppDatabase's own class loader, and
            // newInstance calls its no-argument constructor.
            implementation = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                    AppDatabase.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            // Each reflection failure becomes an unchecked RuntimeException naming AppDatabase, so
            // constructing the module fails outright.
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        }
        // The generated class must extend RoomDatabase; otherwise this cast throws
        // ClassCastException.
        RoomDatabase roomDatabase = (RoomDatabase) implementation;
        // Opens the helper, checks auto migration specs and type converters against the
        // configuration and registers the auto migrations; any mismatch throws here.
        roomDatabase.init(configuration);
        // Stored once, so every AppDatabaseFactory.get on this module returns this same object.
        database = (AppDatabase) roomDatabase;
    }
}
