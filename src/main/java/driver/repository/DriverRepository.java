/*
 * Acts as the app-wide singleton that connects the injected store holders and the DriverApi, and
 * exposes account, ride, route and event state through LiveData. Each request is enqueued with an
 * ErrorHandlingCallback. Success handlers publish results to LiveData, hand lists to a new
 * background thread for storage, and sometimes chain further requests: cancelling or updating a
 * ride refetches stops, and fetching the account checks for a ride request. The polling requests
 * (stops, next rides, pools, ride request, device info) each use a boolean flag, so a second call
 * returns at once while the first is pending. Every callback branch clears that flag again.
 * Account changes go through saveAccount, which updates accountLive, mirrors the driver status and
 * the route-request flag, and stores the account as JSON in shared preferences.
 */
package driver.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import permissions.PermissionChecks;

import com.google.gson.Gson;
import com.cybedex.common.MyleApplication;
import com.cybedex.common.model.api.Announcement;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.model.Navigator;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Agreement;
import com.cybedex.driver2.model.api.Balance;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.Directions;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Route;
import com.cybedex.driver2.model.api.Stats;
import com.cybedex.driver2.model.api.Stop;
import com.cybedex.driver2.model.api.Waypoint;
import com.cybedex.driver2.model.api.response.AccountResponse;
import com.cybedex.driver2.model.api.response.BalanceResponse;
import com.cybedex.driver2.model.api.response.CheckRideRequestResponse;
import com.cybedex.driver2.model.api.response.GetAgreementsResponse;
import com.cybedex.driver2.model.api.response.GetCancellationReasonsResponse;
import com.cybedex.driver2.model.api.response.GetMyStopsResponse;
import com.cybedex.driver2.model.api.response.GetNextRidesResponse;
import com.cybedex.driver2.model.api.response.GetPoolsResponse;
import com.cybedex.driver2.model.api.response.GetRidesResponse;
import com.cybedex.driver2.model.api.response.GetRoutesResponse;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;
import com.cybedex.driver2.model.api.response.StatsResponse;

import app.announcements.AnnouncementSyncHolder;
import app.announcements.IndexedAnnouncementTask;
import app.map.LocationUpdateManager;
import app.map.NavigatorHelper;
import app.map.NotificationHelper;
import app.map.RideManager;
import retrofit2.Response;
import app.network.ErrorHandlingCallback;
import app.session.PermissionListener;
import app.session.SessionManager;
import app.session.TimeProvider;
import app.ui.screens.MapViewModel;
import app.util.AddressFormatter;
import app.util.SingleLiveEvent;
import api.DriverApi;
import core.AppPreferences;
import dates.DateFormatter;
import time.RangeSnapshot;
import component.AppComponent;
import unnamed.PreferenceWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Main repository of the application.
 */
public class DriverRepository {

    /**
     * Set right before registerDevice is enqueued and cleared in every callback branch. While it
     * is true, sendDeviceInfo returns without sending.
     */
    public boolean sendingDeviceInfo;

    /**
     * Created on the first getInstance call.
     */
    public static DriverRepository instance;

    /**
     * The shared AppPreferences singleton. Its preferences member is cast to SharedPreferences to
     * read and write the "account" JSON key.
     */
    public final AppPreferences preferences;

    /**
     * All holders from carStore to cacheCleaner, except driverState and sessionStore, come from
     * the app component's providers and have their inner store emptied by clearCaches.
     */
    public DriverApi api;
    public CarHolder carStore;
    public DocumentHolder documentStore;
    public PendingRideHolder pendingRideStore;
    public StopHolder stopStore;
    public RideDataProcessor rideDataStore;
    public PaymentMethodRepository paymentStore;
    public AnnouncementSyncHolder announcementStore;
    /**
     * SessionManager singleton. saveAccount mirrors the driver status into its counter, and
     * sendDeviceInfo reads and replaces its token.
     */
    public final SessionManager driverState;
    /**
     * The only use here is updateLocation, called at the end of clearCaches.
     */
    public LocationHolder sessionStore;
    public RouteProcessor routeStore;
    public TransactionProcessor transactionStore;
    public RideHolder cacheCleaner;

    /**
     * Starts with the account parsed from preferences. In this class it changes only through
     * saveAccount, often after the held Account has been modified in place.
     */
    public MutableLiveData<Account> accountLive;
    public MutableLiveData<Balance> balanceLive;
    /**
     * Seeded with the navigator that NavigatorHelper reports as selected. It is not changed in
     * this class.
     */
    public MutableLiveData<Navigator> navigatorLive;
    /**
     * Set only by updateDirections. It holds null unless the stops response's first waypoint
     * matches one of the driver's stops.
     */
    public MutableLiveData<Directions> directionsLive;

    /**
     * ridesLive, transactionsLive and routesLive hold the raw body of the last page request, which
     * can be null. Only ridesLive is reset to null when a request fails.
     */
    public MutableLiveData<GetRidesResponse> ridesLive;
    public MutableLiveData<GetTransactionsResponse> transactionsLive;
    public MutableLiveData<GetRoutesResponse> routesLive;

    /**
     * Each of these three flags is set to true when its request ends, whether it succeeded,
     * returned an error or threw.
     */
    public MutableLiveData<Boolean> nextRidesRefreshed;
    public MutableLiveData<Boolean> poolsRefreshed;
    public MutableLiveData<Boolean> stopsRefreshed;

    /**
     * Fired only after cancelRide succeeds.
     */
    public SingleLiveEvent<Boolean> rideUpdated;
    /**
     * Fired only after a status of "confirm" is accepted by the server in updateRideStatus.
     */
    public SingleLiveEvent<Boolean> rideConfirmed;
    public SingleLiveEvent<Boolean> errorEvents;
    /**
     * Mirrors the driver's request-route flag. saveAccount writes it only when the flag changes or
     * has not been set yet.
     */
    public MutableLiveData<Boolean> routeRequestEnabled;
    public SingleLiveEvent<Boolean> cancelEvents;
    public SingleLiveEvent<Boolean> statusEvents;
    /**
     * Starts false. cancelRide and updateRideStatus set it to true before their request, and every
     * callback branch sets it back to false.
     */
    public MutableLiveData<Boolean> loadingRide;
    /**
     * Fired when a successful status update leaves the ride with status "accepted".
     */
    public SingleLiveEvent<Boolean> rideAccepted;
    public SingleLiveEvent<GetCancellationReasonsResponse> cancellationReasonsEvents;
    /**
     * Set by fetchAgreements, which replaces it with an empty list on an error, an exception or a
     * null body.
     */
    public MutableLiveData<List<Agreement>> agreementsLive;

    /**
     * Posted from the account response's banners, so it can be written from any thread.
     */
    public MutableLiveData<List<Integer>> bannersLive;

    /**
     * In-flight guards for checkRideRequest, fetchNextRides, fetchPools and fetchStops. Each is
     * set before the call is enqueued and cleared in every branch of its callback.
     */
    public boolean checkingRideRequest;
    public boolean fetchingNextRides;
    public boolean fetchingPools;
    public boolean fetchingStops;
    public boolean requestPending;


    public DriverRepository() {

        // The store holders must be obtained before anything else here, because later methods use
        // them without null checks.
        AppComponent component = (AppComponent) MyleDriverApplication.instance.getComponent();
        api = component.driverApiProvider.get();
        carStore = component.carHolder.get();
        documentStore = component.documentHolder.get();
        pendingRideStore = component.pendingRideStore.get();
        stopStore = component.stopStore.get();
        cacheCleaner = component.cacheCleaner.get();
        rideDataStore = component.rideDataStore.get();
        routeStore = component.routeStore.get();
        transactionStore = component.transactionStore.get();
        paymentStore = component.paymentStore.get();
        announcementStore = component.announcementStore.get();
        sessionStore = component.locationHolderProvider.get();

        // Creates the AppPreferences singleton if nothing has created it yet. It must exist before
        // the saved account is read below.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        preferences = AppPreferences.instance;

        driverState = SessionManager.getInstance();

        // the account is kept as JSON in the shared preferences
        String accountJson = ((SharedPreferences) preferences.preferences).getString("account", "");
        // Gson returns null for an empty string, so when no account has been saved accountLive
        // starts as null. Every reader of the account checks for this.
        Account account = new Gson().fromJson(accountJson, Account.class);

        accountLive = new MutableLiveData<>(account);
        balanceLive = new MutableLiveData<>();

        Navigator navigator = NavigatorHelper.getInstance().getSelectedNavigator();
        navigatorLive = new MutableLiveData<>(navigator);
        directionsLive = new MutableLiveData<>();

        ridesLive = new MutableLiveData<>();
        transactionsLive = new MutableLiveData<>();
        routesLive = new MutableLiveData<>();

        nextRidesRefreshed = new MutableLiveData<>();
        poolsRefreshed = new MutableLiveData<>();
        stopsRefreshed = new MutableLiveData<>();

        errorEvents = new SingleLiveEvent<>();
        rideUpdated = new SingleLiveEvent<>();

        routeRequestEnabled = new MutableLiveData<>();

        cancelEvents = new SingleLiveEvent<>();
        statusEvents = new SingleLiveEvent<>();
        loadingRide = new MutableLiveData<>(false);

        rideAccepted = new SingleLiveEvent<>();
        cancellationReasonsEvents = new SingleLiveEvent<>();

        rideConfirmed = new SingleLiveEvent<>();

        agreementsLive = new MutableLiveData<>();

        bannersLive = new MutableLiveData<>();

    }


    /** Defines the singleton in a thread-safe way. */
    public static DriverRepository getInstance() {

        // Double-checked locking: the unsynchronized check avoids taking the lock once the
        // instance exists, and the second check inside the lock stops two threads from each
        // building a repository.
        if (instance == null) {
            synchronized (DriverRepository.class) {
                if (instance == null) {
                    instance = new DriverRepository();
                }
            }
        }

        return instance;
    }



    /**
     * Sends the "cancel" action with the given reason for this ride. A null ride does nothing and
     * leaves loadingRide untouched.
     */
    public void cancelRide(PendingRide pendingRide, String reason, MapViewModel mapViewModel) {

        if (pendingRide == null) {
            return;
        }

        loadingRide.setValue(true);
        boolean loading = true;

        // The view model and the two true flags are passed to the callback's constructor. Every
        // branch below resets loadingRide.
        ErrorHandlingCallback<BaseResponse> callback = new ErrorHandlingCallback<>(mapViewModel, true, loading, null) {

            @Override
            public void onSuccess(Response<BaseResponse> response) {

                String id = pendingRide.getId();
                // Removes the cancelled ride from the local pending-ride store before observers of
                // rideUpdated react.
                pendingRideStore.store.deleteById(id);
                rideUpdated.setValue(true);

                // Refetches the stops so the directions and RideManager's current stop no longer
                // point at the cancelled ride.
                fetchStops();

                // Only a "no_show" cancellation also refreshes the stats, which fetchStats merges
                // into the saved account.
                if (reason != null && reason.equals("no_show")) {
                    fetchStats();
                }

                loadingRide.setValue(false);
            }

            @Override
            public void onError(ErrorResponse response) {

                // An error response still refetches the stops, so the local state matches whatever
                // the server kept. An exception only clears the loading flag.
                fetchStops();
                loadingRide.setValue(false);
            }

            @Override
            public void onException(Throwable throwable) {

                loadingRide.setValue(false);
            }
        };


        api.updateRideStatus(pendingRide.getId(), reason, "cancel")
                .enqueue(callback);
    }


    /** Changes the driver status of the current account and saves it. */
    public void setDriverStatus(int status) {

        // The driver object held by the current account is modified in place. Nothing happens when
        // there is no account or no driver.
        Account account = accountLive.getValue();
        if (account == null) {
            return;
        }
        Driver driver = account.getDriver();
        if (driver == null) {
            return;
        }

        driver.setDriverStatus(status);

        // Saves with background false, so this must run on the main thread. The new status also
        // reaches SessionManager's counter through saveAccount.
        saveAccount(account, false);
    }


    /**
     * Asks the server for a pending ride request and hands the result to
     * RideManager.onPendingRideReceived. RideManager gets null when there is no ride, when the
     * ride's status is missing or not "pending", or when the server returns an error.
     */
    public void checkRideRequest() {

        if (checkingRideRequest) {
            return;
        }
        checkingRideRequest = true;

        ErrorHandlingCallback<CheckRideRequestResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<CheckRideRequestResponse> response) {

                CheckRideRequestResponse checkRideRequestResponse = response.body();

                // A null body clears the guard without telling RideManager anything, the same as
                // an exception.
                if (checkRideRequestResponse == null) {
                    checkingRideRequest = false;
                    return;
                }

                PendingRide pendingRide = checkRideRequestResponse.getPendingRide();

                if (pendingRide == null) {
                    RideManager.getInstance().onPendingRideReceived(null);
                    checkingRideRequest = false;
                    return;
                }

                if (pendingRide.getStatus() == null || !pendingRide.getStatus().equals("pending")) {
                    RideManager.getInstance().onPendingRideReceived(null);
                    checkingRideRequest = false;
                    return;
                }

                // The options arrive beside the ride in the response, so they are copied onto the
                // ride before RideManager receives it.
                pendingRide.setOptions(checkRideRequestResponse.getOptions());

                RideManager.getInstance().onPendingRideReceived(pendingRide);

                checkingRideRequest = false;
            }

            @Override
            public void onError(ErrorResponse error) {

                RideManager.getInstance().onPendingRideReceived(null);
                checkingRideRequest = false;
            }

            @Override
            public void onException(Throwable throwable) {

                checkingRideRequest = false;
            }
        };

        api.getRideRequest()
                .enqueue(callback);
    }


    public void clearCaches() {

        // Empties every cached table, for example when the session ends. The pending-ride store is
        // cleared through its deleteAll2 method.
        announcementStore.repository.deleteAll();
        rideDataStore.ridesStore.deleteAll();
        routeStore.routeStore.deleteAll();
        transactionStore.transactionsStore.deleteAll();
        carStore.carStore.deleteAll();
        documentStore.documentStore.deleteAll();
        paymentStore.store.deleteAll();
        pendingRideStore.store.deleteAll2();
        stopStore.store.deleteAll();
        cacheCleaner.store.deleteAll();

        // Runs after all the stores are emptied.
        sessionStore.updateLocation();
    }


    /** Fetches account data. */
    public void fetchAccount() {

        // This fixed string is sent as the version parameter of getAccount. It is separate from
        // the package version that sendDeviceInfo reads.
        String appVersion = "4.3.8";

        ErrorHandlingCallback<AccountResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<AccountResponse> response) {

                AccountResponse accountResponse = response.body();

                if (accountResponse != null) {

                    // The account is saved on the main thread before updateDocuments runs.
                    // updateDocuments reads accountLive, so it sees this new account and stores
                    // its document validity too.
                    Account account = new Account(accountResponse);
                    saveAccount(account, false);

                    List<Car> cars = accountResponse.getCars();
                    // Cars, payment methods, routes and announcements are each stored on their own
                    // new thread, so the order in which they finish is not fixed.
                    new Thread(new ListSaveTask(carStore, cars)).start();

                    List<Document> documents = accountResponse.getDocuments();

                    updateDocuments(documents, false);

                    List<PaymentMethod> paymentMethods = accountResponse.getPaymentMethods();
                    new Thread(new SavePaymentMethodsTask(paymentStore, paymentMethods)).start();

                    List<Announcement> announcements = accountResponse.getAnnouncements();

                    List<Route> routes = accountResponse.getRoutes();
                    new Thread(new RouteUpdateTask(routeStore, routes)).start();

                    new Thread(new IndexedAnnouncementTask(announcementStore, announcements)).start();

                    List<Integer> banners = accountResponse.getBanners();
                    bannersLive.postValue(banners);

                    // Once the account is loaded, any pending ride request is checked. A null body
                    // skips all of this.
                    checkRideRequest();
                }
            }

            @Override
            public void onError(ErrorResponse response) {

                // Any server error response logs the user out. Exceptions are ignored.
                MyleApplication.instance.logout();
            }

            @Override
            public void onException(Throwable throwable) {

            }
        };

        api.getAccount(appVersion)
                .enqueue(callback);
    }


    public void fetchAgreements() {

        ErrorHandlingCallback<GetAgreementsResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetAgreementsResponse> response) {

                GetAgreementsResponse agreementsResponse = response.body();

                if (agreementsResponse != null) {
                    // Publishes the agreements from the body. A failed or empty call publishes an
                    // empty list, so observers always get a value when the request ends.
                    agreementsLive.setValue(agreementsResponse.getAgreements());

                } else {
                    agreementsLive.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onError(ErrorResponse response) {

                agreementsLive.setValue(new ArrayList<>());
            }

            @Override
            public void onException(Throwable throwable) {

                agreementsLive.setValue(new ArrayList<>());
            }
        };

        api.getAgreements()
                .enqueue(callback);
    }


    /** Fetches balance data. */
    public void fetchBalance() {

        ErrorHandlingCallback<BalanceResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<BalanceResponse> response) {

                BalanceResponse balanceResponse = response.body();

                // The balance changes only on success with a body. Failures leave the last balance
                // in place.
                if (balanceResponse != null) {

                    Balance balance = balanceResponse.getBalance();
                    balanceLive.setValue(balance);
                }
            }

            @Override
            public void onError(ErrorResponse response) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        };


        api.getBalance()
                .enqueue(callback);
    }


    /** Fetches stops data. */
    public void fetchStops() {

        // A call made while another stops fetch is pending returns at once. Every callback branch
        // clears fetchingStops.
        if (fetchingStops) {
            return;
        }
        fetchingStops = true;

        ErrorHandlingCallback<GetMyStopsResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetMyStopsResponse> response) {

                GetMyStopsResponse getMyStopsResponse = response.body();

                if (getMyStopsResponse != null) {

                    List<Stop> stops = getMyStopsResponse.getStops();
                    new Thread(new SaveStopsTask(stopStore, stops)).start();

                    // Records the server time, then publishes the directions for the driver's
                    // current stop.
                    updateDirections(DriverRepository.this, getMyStopsResponse);

                    int refreshInterval = getMyStopsResponse.getRefreshInterval();
                    RideManager rideManager = RideManager.getInstance();
                    // A zero or negative interval keeps the previous poll interval. For example,
                    // 30 becomes 30000 ms.
                    if (refreshInterval > 0) {
                        // seconds to milliseconds
                        rideManager.counterPollIntervalMs = refreshInterval * 1000;
                    }

                } else {
                    // A null body clears the directions and tells RideManager there is no current
                    // stop.
                    updateDirections(DriverRepository.this, null);
                }

                stopsRefreshed.setValue(true);
                fetchingStops = false;
            }

            @Override
            public void onError(ErrorResponse response) {

                updateDirections(DriverRepository.this, null);

                stopsRefreshed.setValue(true);
                fetchingStops = false;
            }

            // An exception leaves the directions and RideManager's stop as they were. Only the
            // refresh flag and the guard change.
            @Override
            public void onException(Throwable throwable) {

                stopsRefreshed.setValue(true);
                fetchingStops = false;
            }
        };

        api.getMyStops()
                .enqueue(callback);
    }


    /**
     * Updates the server time from the stops response and publishes the directions
     * of the current stop, with the waypoint addresses taken from that stop.
     */
    public static void updateDirections(DriverRepository repository, GetMyStopsResponse response) {

        Directions directions = null;
        Directions responseDirections = null;

        // Without a response, the time fields are left alone, and RideManager and directionsLive
        // both get null.
        if (response != null) {
            responseDirections = response.getDirections();
            String currentTime = response.getCurrentTime();
            String currentTimeUtc = response.getCurrentTimeUtc();

            TimeProvider timeProvider = TimeProvider.getInstance();
            if (!TextUtils.isEmpty(currentTime)) {
                // Each parsed server time is stored with the elapsedRealtime value read at that
                // moment. A string that is empty or does not parse leaves the earlier value and
                // its received flag unchanged.
                Date date = DateFormatter.parseDate(currentTime);
                if (date != null) {
                    timeProvider.serverTime = new RangeSnapshot(date);
                    timeProvider.serverTimeElapsed = SystemClock.elapsedRealtime();
                    timeProvider.serverTimeReceived = true;
                }
            }

            TimeProvider utcTimeProvider = TimeProvider.getInstance();
            if (!TextUtils.isEmpty(currentTimeUtc)) {
                // Unlike the local time, the UTC string is parsed with " UTC" appended. Both
                // strings go through the same DateFormatter.parseDate.
                Date date = DateFormatter.parseDate(currentTimeUtc + " UTC");
                if (date != null) {
                    utcTimeProvider.serverTimeUtc = new RangeSnapshot(date);
                    utcTimeProvider.serverTimeUtcElapsed = SystemClock.elapsedRealtime();
                    utcTimeProvider.serverTimeUtcReceived = true;
                }
            }
        }

        // Only the ride id of the first waypoint is looked up, through response.getMyStopFromId.
        Stop myStop = null;
        if (responseDirections != null) {
            List<Waypoint> waypoints = responseDirections.getWaypoints();
            if (waypoints.size() > 0) {
                String rideId = waypoints.get(0).getRideId();
                if (rideId != null) {
                    myStop = response.getMyStopFromId(rideId);
                    if (myStop != null) {
                        // Only the waypoints of that stop get an address: a dropoff gets the
                        // destination address and any other waypoint gets the start address. For
                        // example, with waypoints [A pickup, A dropoff, B pickup] and A first, A's
                        // two waypoints are filled and B's is left unchanged.
                        for (Waypoint waypoint : waypoints) {
                            if (waypoint.getRideId() == null || !waypoint.getRideId().equals(myStop.getId())) {
                                continue;
                            }
                            if (waypoint.isDropoff()) {
                                waypoint.setAddress(myStop.getDestinationAddress());
                                continue;
                            }
                            waypoint.setAddress(myStop.getStartAddress());
                        }
                        responseDirections.setWaypoints(waypoints);
                    }
                }
            }
        }

        // The directions are published only when a matching stop was found. Otherwise
        // directionsLive becomes null, even if the response had directions.
        if (myStop != null) {
            directions = responseDirections;
        }

        // RideManager is told about the stop on every call, including null. This happens before
        // directionsLive changes.
        RideManager.getInstance().onStopUpdated(myStop);
        repository.directionsLive.setValue(directions);
    }


    /**
     * Follows the same guard and interval rules as fetchStops, using ridePollIntervalMs.
     */
    public void fetchNextRides() {

        if (fetchingNextRides) {
            return;
        }
        fetchingNextRides = true;

        ErrorHandlingCallback<GetNextRidesResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetNextRidesResponse> response) {

                GetNextRidesResponse getNextRidesResponse = response.body();

                if (getNextRidesResponse != null) {

                    List<PendingRide> pendingRides = getNextRidesResponse.getPendingRides();
                    // Next rides and pools both write into pendingRideStore, through different
                    // tasks.
                    new Thread(new SaveNextRidesTask(pendingRideStore, pendingRides)).start();

                    int refreshInterval = getNextRidesResponse.getRefreshInterval();
                    RideManager rideManager = RideManager.getInstance();
                    if (refreshInterval > 0) {
                        // seconds to milliseconds
                        rideManager.ridePollIntervalMs = refreshInterval * 1000;
                    }
                }

                nextRidesRefreshed.setValue(true);
                fetchingNextRides = false;
            }

            @Override
            public void onError(ErrorResponse response) {

                nextRidesRefreshed.setValue(true);
                fetchingNextRides = false;
            }

            @Override
            public void onException(Throwable throwable) {

                nextRidesRefreshed.setValue(true);
                fetchingNextRides = false;
            }
        };


        api.getNextRides()
                .enqueue(callback);
    }


    /**
     * Returns false when there is no account or the account has no driver. Otherwise it returns
     * the driver's online flag.
     */
    public boolean isOnline() {

        Account account = accountLive.getValue();
        if (account == null) {
            return false;
        }
        Driver driver = account.getDriver();
        if (driver == null) {
            return false;
        }

        return driver.getOnline();
    }


    public void fetchPools() {

        if (fetchingPools) {
            return;
        }

        fetchingPools = true;

        ErrorHandlingCallback<GetPoolsResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetPoolsResponse> response) {

                GetPoolsResponse getPoolsResponse = response.body();

                if (getPoolsResponse != null) {

                    List<PendingRide> pendingRides = getPoolsResponse.getPendingRides();
                    // Uses the same pendingRideStore as fetchNextRides, through SavePoolsTask.
                    new Thread(new SavePoolsTask(pendingRideStore, pendingRides)).start();

                    int refreshInterval = getPoolsResponse.getRefreshInterval();

                    RideManager rideManager = RideManager.getInstance();
                    // A zero or negative interval keeps the previous pool poll interval. For
                    // example, 20 becomes 20000 ms.
                    if (refreshInterval > 0) {
                        // seconds to milliseconds
                        rideManager.poolsPollInterval = refreshInterval * 1000;
                    }
                }

                poolsRefreshed.setValue(true);
                fetchingPools = false;
            }


            @Override
            public void onError(ErrorResponse response) {

                poolsRefreshed.setValue(true);
                fetchingPools = false;
            }

            @Override
            public void onException(Throwable throwable) {

                poolsRefreshed.setValue(true);
                fetchingPools = false;
            }

        };

        api.getPools()
                .enqueue(callback);
    }


    public void fetchRides(int offset) {

        ErrorHandlingCallback<GetRidesResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetRidesResponse> response) {

                GetRidesResponse getRidesResponse = response.body();
                // The body is published before anything is stored, even when it is null.
                ridesLive.setValue(getRidesResponse);

                if (getRidesResponse != null) {

                    // Offset 1 goes through RideUpdateTask; any other offset goes through
                    // CancellationReasonsTask.
                    if (offset == 1) {
                        List<GetRidesResponse.RideData> rideData = getRidesResponse.getRideData();
                        new Thread(new RideUpdateTask(rideDataStore, rideData)).start();

                    } else {
                        List<GetRidesResponse.RideData> rideData = getRidesResponse.getRideData();
                        new Thread(new CancellationReasonsTask(rideDataStore, rideData)).start();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse response) {

                // An error or exception publishes null, which observers must treat as a failed
                // page.
                ridesLive.setValue(null);
            }

            @Override
            public void onException(Throwable throwable) {

                ridesLive.setValue(null);
            }
        };

        api.getRides(offset)
                .enqueue(callback);
    }


    public void fetchRoutes(int offset) {

        ErrorHandlingCallback<GetRoutesResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetRoutesResponse> response) {

                GetRoutesResponse getRoutesResponse = response.body();
                // Published even when null. Errors and exceptions leave routesLive unchanged.
                routesLive.setValue(getRoutesResponse);

                if (getRoutesResponse != null) {

                    GetRoutesResponse.RouteData routeData = getRoutesResponse.getRoutes();

                    if (routeData != null) {
                        // Offset 1 goes through RouteSaveTask and other offsets through
                        // RouteUpdateTask. A null route data block stores nothing.
                        if (offset == 1) {
                            new Thread(new RouteSaveTask(routeStore, routeData.getRoutes())).start();
                        } else {
                            new Thread(new RouteUpdateTask(routeStore, routeData.getRoutes())).start();
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorResponse response) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        };


        api.getRoutes(offset)
                .enqueue(callback);
    }


    public void fetchStats() {

        ErrorHandlingCallback<StatsResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<StatsResponse> response) {

                StatsResponse statsResponse = response.body();

                if (statsResponse != null) {

                    Stats stats = statsResponse.getStats();

                    // The stats are merged into the current account and saved. If no account is
                    // loaded, they are dropped.
                    Account account = accountLive.getValue();
                    if (account != null) {
                        account.setStats(stats);
                        saveAccount(account, false);
                    }
                }
            }

            @Override
            public void onError(ErrorResponse response) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        };


        api.getAccountStats()
                .enqueue(callback);
    }


    /**
     * Offset 1 goes through TransactionLoadTask and other offsets through TransactionSaveTask.
     * transactionsLive is left unchanged on error.
     */
    public void fetchTransactions(int offset) {

        ErrorHandlingCallback<GetTransactionsResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<GetTransactionsResponse> response) {

                GetTransactionsResponse getTransactionsResponse = response.body();
                // Published before storage, even when the body is null.
                transactionsLive.setValue(getTransactionsResponse);

                if (getTransactionsResponse != null) {

                    if (offset == 1) {
                        List<GetTransactionsResponse.TransactionData> transactionData = getTransactionsResponse.getTransactionData();
                        new Thread(new TransactionLoadTask(transactionStore, transactionData)).start();

                    } else {
                        List<GetTransactionsResponse.TransactionData> transactionData = getTransactionsResponse.getTransactionData();
                        new Thread(new TransactionSaveTask(transactionStore, transactionData)).start();
                    }
                }
            }

            @Override
            public void onError(ErrorResponse response) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        };


        api.getBalanceTransactions(offset)
                .enqueue(callback);
    }


    public void sendDeviceInfo(String token) {

        // Returns without sending while a send is pending or when no one is logged in.
        if (sendingDeviceInfo) {
            return;
        }

        if (! driverState.isLoggedIn()) {
            return;
        }

        // An empty or null argument falls back to the stored token, and a non-empty one replaces
        // it. For example, after a call with "abc", a later call with null sends "abc". If both
        // are empty, nothing is sent.
        if (token == null || token.isEmpty()) {
            token = driverState.token;

        } else {
            driverState.token = token;
        }

        if (token == null || token.isEmpty()) {
            return;
        }

        Context app = MyleApplication.instance;
        String appVersion;
        // Reads the installed version name. If the package lookup fails, null is sent in its
        // place.
        try {
            appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersion = null;
        }

        String deviceBrand = Build.DEVICE;

        String deviceId = Settings.Secure.getString(
                app.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String deviceName;
        // This check is case-sensitive. When the model already starts with the manufacturer, only
        // the formatted model is used; otherwise it is the formatted manufacturer, a space, then
        // the model. For example, manufacturer "Google" with model "Pixel 7" gives
        // AddressFormatter.format("Google") + " Pixel 7".
        if (model.startsWith(manufacturer)) {
            deviceName = AddressFormatter.format(model);

        } else {
            deviceName = AddressFormatter.format(manufacturer) + " " + model;
        }

        String osName = "android";
        String osVersion = Build.VERSION.RELEASE;

        LocationUpdateManager locationUpdateManager = LocationUpdateManager.getInstance();

        // Background location is reported as allowed only when location settings are enabled and
        // PermissionChecks also allows it.
        boolean backgroundLocationAllowed = false;
        if (locationUpdateManager.locationSettings.isEnabled()) {
            backgroundLocationAllowed = PermissionChecks.isAllowed(app);
        }

        NotificationHelper notificationHelper = NotificationHelper.getInstance();
        boolean notificationsAllowed = notificationHelper.canNotify();

        boolean appActive = PermissionListener.isGranted();

        ErrorHandlingCallback<BaseResponse> callback = new ErrorHandlingCallback<>(null, false, false, null) {

            @Override
            public void onSuccess(Response<BaseResponse> response) {

                sendingDeviceInfo = false;
            }

            @Override
            public void onError(ErrorResponse response) {

                sendingDeviceInfo = false;
            }

            @Override
            public void onException(Throwable throwable) {

                sendingDeviceInfo = false;
            }
        };


        // The flag is set only after every early return has passed, so a skipped call never leaves
        // it stuck at true.
        sendingDeviceInfo = true;

        // The arguments are positional. Their order, with osVersion before osName, has to match
        // the parameter order of DriverApi.registerDevice.
        api.registerDevice(
                        appVersion,
                        deviceBrand,
                        token,
                        deviceId,
                        deviceName,
                        osVersion,
                        osName,
                        notificationsAllowed,
                        backgroundLocationAllowed,
                        appActive
                )
                .enqueue(callback);
    }




    /**
     * Sends a status for the ride and, on success, applies it to the local copy of the ride and
     * its stop. Error messages are shown only when a view model is given. A null ride does
     * nothing.
     */
    public void updateRideStatus(PendingRide pendingRide, String status, MapViewModel mapViewModel) {

        if (pendingRide == null) {
            return;
        }

        loadingRide.setValue(true);
        boolean showErrorMessage = mapViewModel != null;
        boolean loading = true;

        ErrorHandlingCallback<BaseResponse> callback = new ErrorHandlingCallback<>(mapViewModel, showErrorMessage, loading, null) {

            @Override
            public void onSuccess(Response<BaseResponse> response) {

                // Sending "arrived" stores "arriving" locally and stamps arrivedAt from
                // TimeProvider's clock as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
                // Any other status is stored exactly as it was sent.
                if (status.equals("arrived")) {
                    pendingRide.setStatus("arriving");

                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(TimeProvider.getInstance().currentTimeMillis());

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String formattedDateTime = sdf.format(new Date(cal.getTimeInMillis()));
                    pendingRide.setArrivedAt(formattedDateTime);

                } else {
                    pendingRide.setStatus(status);
                }

                // Two separate Stop objects are built from the ride: one is written to the stop
                // store on a thread, and the other goes to RideManager straight away.
                Stop stop = Stop.fromPendingRide(pendingRide);
                new Thread(new UpdateStopTask(stopStore, stop)).start();
                RideManager.getInstance().onStopUpdated(Stop.fromPendingRide(pendingRide));

                // Refetches the stops so the server's view replaces the locally patched stop.
                fetchStops();

                // The local status is checked after it has been rewritten. Because "arrived"
                // became "arriving", only sending "accepted" fires rideAccepted.
                if (pendingRide.getStatus() != null && pendingRide.getStatus().equals("accepted")) {
                    rideAccepted.setValue(true);
                }

                loadingRide.setValue(false);

                // rideConfirmed fires after loadingRide has been cleared.
                if (status.equals("confirm")) {
                    rideConfirmed.setValue(true);
                }
            }

            @Override
            public void onError(ErrorResponse response) {

                if (response != null) {
                    String body = response.getBody();
                    // A server body that mentions "ride not found", in any letter case, clears
                    // RideManager's current stop. Other errors only clear the loading flag.
                    if (body != null && body.toLowerCase().contains("ride not found")) {
                        RideManager.getInstance().onStopUpdated(null);
                    }
                }

                loadingRide.setValue(false);
            }

            @Override
            public void onException(Throwable throwable) {

                loadingRide.setValue(false);
            }
        };

        String id = pendingRide.getId();
        api.setRideStatus(id, status).enqueue(callback);
    }


    /** Updates account data. */
    public void saveAccount(Account account, boolean background) {

        // When background is true, postValue lets this run off the main thread. Until the main
        // thread handles the post, accountLive.getValue() still returns the previous account.
        if (background) {
            accountLive.postValue(account);
        } else {
            accountLive.setValue(account);
        }

        if (account.getDriver() != null) {

            int status = account.getDriver().getDriverStatus();
            SessionManager sessionManager = driverState;
            // The counter is written only when it already holds a value that differs from the new
            // status. For example, 1 becomes 2, but a null counter stays null.
            if (sessionManager.counter.getValue() != null && !sessionManager.counter.getValue().equals(status)) {
                if (background) {
                    sessionManager.counter.postValue(status);
                } else {
                    sessionManager.counter.setValue(status);
                }
            }

            boolean enabled = account.getDriver().getRequestRouteEnabled();

            Boolean value = routeRequestEnabled.getValue();
            // Writes when the flag has never been set or when it changes. This avoids sending a
            // repeat value to observers.
            boolean changed = value == null || !value.equals(enabled);
            if (changed) {
                if (background) {
                    routeRequestEnabled.postValue(enabled);
                } else {
                    routeRequestEnabled.setValue(enabled);
                }
            }
        }

        // the account is kept as JSON in the shared preferences
        String json = new Gson().toJson(account);
        // The account is written to preferences on every call, whether or not it has a driver. The
        // constructor reads the same key.
        PreferenceWriter.putString((SharedPreferences) preferences.preferences, "account", json);
    }


    /** Stores the documents and updates the documents validity of the account. */
    public void updateDocuments(List<Document> documents, boolean background) {

        // A null list stores nothing and leaves the account's document validity unchanged. An
        // empty list is still stored and validated.
        if (documents == null) {
            return;
        }

        new Thread(new ListInsertTask(documentStore, documents)).start();

        Account account = accountLive.getValue();
        if (account != null) {
            // The validity is computed from the given list only and written into the current
            // account. If no account is loaded, only the documents are stored.
            account.setDocumentsValid(Document.areDocumentsValid(documents));
            saveAccount(account, background);
        }
    }
}
