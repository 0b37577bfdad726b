package component;

import javax.inject.Provider;

import api.AuthApi;
import api.DriverApi;
import app.announcements.AnnouncementSyncHolder;
import app.injection.AppDatabaseFactory;
import app.injection.AppDatabaseModule;
import app.injection.DaoFactory;
import app.injection.ServiceFactory;
import app.injection.ServiceFactory10;
import app.injection.ServiceFactory2;
import app.injection.ServiceFactory3;
import app.injection.ServiceFactory4;
import app.injection.ServiceFactory5;
import app.injection.ServiceFactory6;
import app.injection.ServiceFactory7;
import app.injection.ServiceFactory8;
import app.injection.ServiceFactory9;
import app.injection.WrappedDaoFactory;
import app.injection.WrappedServiceFactory;
import app.injection.WrappedServiceFactory10;
import app.injection.WrappedServiceFactory2;
import app.injection.WrappedServiceFactory3;
import app.injection.WrappedServiceFactory4;
import app.injection.WrappedServiceFactory5;
import app.injection.WrappedServiceFactory6;
import app.injection.WrappedServiceFactory7;
import app.injection.WrappedServiceFactory8;
import app.injection.WrappedServiceFactory9;
import driver.repository.CarHolder;
import driver.repository.LocationHolder;
import driver.repository.PaymentMethodRepository;
import driver.repository.PendingRideHolder;
import driver.repository.ReceiverHolder;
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
    public final Provider<ReceiverHolder> documentHolder;
    public final Provider<PendingRideHolder> pendingRideStore;
    public final Provider<StopHolder> stopStore;
    public final Provider<RideHolder> cacheCleaner;
    public final Provider<RideDataProcessor> rideDataStore;
    public final Provider<RouteProcessor> routeStore;
    public final Provider<TransactionProcessor> transactionStore;
    public final Provider<PaymentMethodRepository> paymentStore;
    public final Provider<AnnouncementSyncHolder> announcementStore;
    public final Provider<LocationHolder> locationHolderProvider;

    public AppComponent(AppModule appModule, SessionModule sessionModule, AppDatabaseModule databaseModule, Object unused) {
        driverApiProvider = appModule::driverApi;
        authApiProvider = appModule::authApi;
        Provider database = new AppDatabaseFactory(databaseModule);
        rideDataStore = new WrappedServiceFactory(databaseModule, new ServiceFactory(databaseModule, database));
        routeStore = new WrappedServiceFactory2(databaseModule, new ServiceFactory2(databaseModule, database));
        transactionStore = new WrappedServiceFactory3(databaseModule, new ServiceFactory3(databaseModule, database));
        carHolder = new WrappedServiceFactory4(databaseModule, new ServiceFactory4(databaseModule, database));
        documentHolder = new WrappedServiceFactory5(databaseModule, new ServiceFactory5(databaseModule, database));
        stopStore = new WrappedServiceFactory6(databaseModule, new ServiceFactory6(databaseModule, database));
        paymentStore = new WrappedServiceFactory7(databaseModule, new ServiceFactory7(databaseModule, database));
        pendingRideStore = new WrappedServiceFactory8(databaseModule, new ServiceFactory8(databaseModule, database));
        cacheCleaner = new WrappedServiceFactory9(databaseModule, new ServiceFactory9(databaseModule, database));
        locationHolderProvider = new WrappedServiceFactory10(databaseModule, new ServiceFactory10(databaseModule, database));
        announcementStore = new WrappedDaoFactory(databaseModule, new DaoFactory(databaseModule, database));
    }
}
