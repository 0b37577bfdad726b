/*
 * Wires its providers once, in the constructor, and exposes them as fields. The API providers call
 * AppModule each time get() runs. Every storage provider is a holder factory stacked on a DAO
 * factory, and every DAO factory is fed the single shared database factory. The constructor itself
 * never calls get() on any of them.
 */
package component;

import javax.inject.Provider;

import api.AuthApi;
import api.DriverApi;
import app.announcements.AnnouncementSyncHolder;
import app.injection.AppDatabaseFactory;
import app.injection.AppDatabaseModule;
import app.injection.AnnouncementDaoFactory;
import app.injection.BalanceRidesDaoFactory;
import app.injection.UserLocationDaoFactory;
import app.injection.RouteDaoFactory;
import app.injection.TransactionDaoFactory;
import app.injection.CarDaoFactory;
import app.injection.DocumentDaoFactory;
import app.injection.StopDaoFactory;
import app.injection.PaymentMethodDaoFactory;
import app.injection.PendingRideDaoFactory;
import app.injection.RideDaoFactory;
import app.injection.AnnouncementSyncHolderFactory;
import app.injection.RideDataProcessorFactory;
import app.injection.LocationHolderFactory;
import app.injection.RouteProcessorFactory;
import app.injection.TransactionProcessorFactory;
import app.injection.CarHolderFactory;
import app.injection.DocumentHolderFactory;
import app.injection.StopHolderFactory;
import app.injection.PaymentMethodRepositoryFactory;
import app.injection.PendingRideHolderFactory;
import app.injection.RideHolderFactory;
import driver.repository.CarHolder;
import driver.repository.LocationHolder;
import driver.repository.PaymentMethodRepository;
import driver.repository.PendingRideHolder;
import driver.repository.DocumentHolder;
import driver.repository.RideDataProcessor;
import driver.repository.RideHolder;
import driver.repository.RouteProcessor;
import driver.repository.StopHolder;
import driver.repository.TransactionProcessor;
import modules.AppModule;
import sessionmodule.SessionModule;

/**
 * The app's component: the API clients from AppModule, and the database, its DAOs and their
 * holders through app/injection's factories (database -> DAO -> holder).
 */
@SuppressWarnings("unchecked")
public final class AppComponent implements ComponentHolder {
    public final Provider<DriverApi> driverApiProvider;
    public final Provider<AuthApi> authApiProvider;
    public final Provider<CarHolder> carHolder;
    public final Provider<DocumentHolder> documentHolder;
    public final Provider<PendingRideHolder> pendingRideStore;
    public final Provider<StopHolder> stopStore;
    /**
     * Provides RideHolder, built on the RideDao factory.
     */
    public final Provider<RideHolder> cacheCleaner;
    public final Provider<RideDataProcessor> rideDataStore;
    public final Provider<RouteProcessor> routeStore;
    public final Provider<TransactionProcessor> transactionStore;
    public final Provider<PaymentMethodRepository> paymentStore;
    public final Provider<AnnouncementSyncHolder> announcementStore;
    public final Provider<LocationHolder> locationHolderProvider;

    public AppComponent(AppModule appModule, SessionModule sessionModule, AppDatabaseModule databaseModule, Object unused) {
        // Method references, so every get() calls appModule again; whether both calls return one
        // shared client is up to AppModule.
        driverApiProvider = appModule::driverApi;
        authApiProvider = appModule::authApi;
        // One database provider for every DAO factory below. It is raw-typed, so its element type
        // is not checked here, which is why the class suppresses unchecked warnings.
        Provider database = new AppDatabaseFactory(databaseModule);
        // Each line pairs a holder factory with the DAO factory for its tables. For example,
        // RideDataProcessor is built on the balance-rides DAO, which is given the shared database
        // provider.
        rideDataStore = new RideDataProcessorFactory(databaseModule, new BalanceRidesDaoFactory(databaseModule, database));
        routeStore = new RouteProcessorFactory(databaseModule, new RouteDaoFactory(databaseModule, database));
        transactionStore = new TransactionProcessorFactory(databaseModule, new TransactionDaoFactory(databaseModule, database));
        carHolder = new CarHolderFactory(databaseModule, new CarDaoFactory(databaseModule, database));
        documentHolder = new DocumentHolderFactory(databaseModule, new DocumentDaoFactory(databaseModule, database));
        stopStore = new StopHolderFactory(databaseModule, new StopDaoFactory(databaseModule, database));
        paymentStore = new PaymentMethodRepositoryFactory(databaseModule, new PaymentMethodDaoFactory(databaseModule, database));
        pendingRideStore = new PendingRideHolderFactory(databaseModule, new PendingRideDaoFactory(databaseModule, database));
        cacheCleaner = new RideHolderFactory(databaseModule, new RideDaoFactory(databaseModule, database));
        // Location history follows the same chain: the user-location DAO factory over the shared
        // database, under LocationHolder.
        locationHolderProvider = new LocationHolderFactory(databaseModule, new UserLocationDaoFactory(databaseModule, database));
        // Announcements go through AnnouncementSyncHolder, built on the announcement DAO factory
        // in the same way.
        announcementStore = new AnnouncementSyncHolderFactory(databaseModule, new AnnouncementDaoFactory(databaseModule, database));
    }
}
