package app.injection;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cybedex.driver2.persistence.database.AppDatabase;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public class AppDatabaseModule {

    public final AppDatabase database;

    /**
     * Builds the database by hand: loads the generated class, then checks auto migration specs and
     * type converters against the configuration; any mismatch throws during construction.
     */
    public AppDatabaseModule(Application application) {
        v1.q_2.b_2 migrationContainer = new v1.q_2.b_2();
        Executor ioExecutor = k.a_2.c;
        z1.c_2 openHelperFactory = new z1.c_2();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Journal mode: 3 turns on write-ahead logging, 2 keeps it off
        int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
        v1.f_2 configuration = new v1.f_2(application, "MyleDatabase", openHelperFactory, migrationContainer, null,
                true, journalMode, ioExecutor, ioExecutor, null, false, true, null, null, null, null, null, null);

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
            implementation = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                    AppDatabase.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(android.support.v4.media.e_2.a("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(android.support.v4.media.e_2.a("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(android.support.v4.media.e_2.a("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        }
        v1.q_2 roomDatabase = (v1.q_2) implementation;
        // Assigned first because later steps pass roomDatabase.d on and call
        // setWriteAheadLoggingEnabled on it.
        roomDatabase.d = roomDatabase.d(configuration);

        // Every required auto migration spec must be provided, and every provided one must be required
        Set requiredSpecs = roomDatabase.f();
        // Bit i marks configuration entry i as claimed by some required spec.
        BitSet usedSpecs = new BitSet();
        for (Object required : requiredSpecs) {
            Class specClass = (Class) required;
            int index = -1;
            // Scanning from the end means the last provided instance of a matching class wins when
            // several match.
            for (int i = configuration.f.size() - 1; i >= 0; i--) {
                if (specClass.isAssignableFrom(configuration.f.get(i).getClass())) {
                    usedSpecs.set(i);
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                throw new IllegalArgumentException(android.support.v4.media.e_2.a("A required auto migration spec (")
                        .append(specClass.getCanonicalName())
                        .append(") is missing in the database configuration.").toString());
            }
            roomDatabase.h.put(specClass, configuration.f.get(index));
        }
        // Any provided spec no required class claimed is rejected, so an empty required set with
        // provided specs throws.
        for (int i = configuration.f.size() - 1; i >= 0; i--) {
            if (!usedSpecs.get(i)) {
                throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
        }

        // Register the auto migrations
        for (w1.b_2 migration : roomDatabase.e(roomDatabase.h)) {
            Map migrations = Collections.unmodifiableMap(configuration.d.a);
            if (!migrations.containsKey(0)) {
                v1.q_2.b_2 container = configuration.d;
                HashMap<Integer, TreeMap<Integer, w1.b_2>> byStartVersion = container.a;
                Integer version = 0;
                TreeMap<Integer, w1.b_2> byEndVersion = byStartVersion.get(version);
                if (byEndVersion == null) {
                    byEndVersion = new TreeMap<>();
                    container.a.put(version, byEndVersion);
                }
                w1.b_2 existing = byEndVersion.get(version);
                if (existing != null) {
                    Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
                }
                byEndVersion.put(version, migration);
            }
        }

        v1.u_2 unwrappedHelper = roomDatabase.n(v1.u_2.class, roomDatabase.d);
        if (unwrappedHelper != null) {
            unwrappedHelper.m = configuration;
        }
        if ((v1.e_2) roomDatabase.n(v1.e_2.class, roomDatabase.d) != null) {
            throw null;
        }
        roomDatabase.d.setWriteAheadLoggingEnabled(configuration.h == 3);
        roomDatabase.g = null;
        roomDatabase.b = configuration.i;
        roomDatabase.c = new v1.w_2(configuration.j);
        roomDatabase.f = configuration.g;

        // Every required type converter must be provided, and every provided one must be required
        Map converterOwners = roomDatabase.g();
        BitSet usedConverters = new BitSet();
        for (Map.Entry entry : (Set<Map.Entry>) converterOwners.entrySet()) {
            Class owner = (Class) entry.getKey();
            for (Class converterClass : (List<Class>) entry.getValue()) {
                int index = -1;
                // Same rule as for specs: the last matching converter is stored, keyed by
                // converter class.
                for (int i = configuration.e.size() - 1; i >= 0; i--) {
                    if (converterClass.isAssignableFrom(configuration.e.get(i).getClass())) {
                        usedConverters.set(i);
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                            + owner.getCanonicalName() + " is missing in the database configuration.");
                }
                roomDatabase.l.put(converterClass, configuration.e.get(index));
            }
        }
        // Provided converters that no owner asked for are rejected here, after all required ones
        // are matched.
        for (int i = configuration.e.size() - 1; i >= 0; i--) {
            if (!usedConverters.get(i)) {
                Object converter = configuration.e.get(i);
                throw new IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
        }
        // Reached only when every check passed, so a finished constructor never leaves database
        // null.
        database = (AppDatabase) roomDatabase;
    }
}
