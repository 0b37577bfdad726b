/*
 * Robolectric tests that build the Room database through AppDatabaseModule and the factories. They
 * write rows through the holder or processor objects, calling each save task's run() directly on
 * the test thread, and read the rows back through the DAOs. open() gets a database before each
 * test and close() closes it after. Synchronous DAO getters are asserted right after a task runs,
 * while LiveData queries go through await, which idles the main looper until a posted value passes
 * a check. The cases cover replace-versus-append rules, index numbering, single-field updates and
 * the cap on stored locations.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.cybedex.common.model.api.Announcement;
import com.cybedex.common.model.api.UserLocation;
import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Ride;
import com.cybedex.driver2.model.api.Route;
import com.cybedex.driver2.model.api.Stop;
import com.cybedex.driver2.model.api.response.GetRidesResponse;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;
import com.cybedex.driver2.persistence.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.inject.Provider;

import app.announcements.AnnouncementSyncHolder;
import app.announcements.IndexedAnnouncementTask;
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
import driver.repository.CancellationReasonsTask;
import driver.repository.CarHolder;
import driver.repository.CarUpdateTask;
import driver.repository.ListInsertTask;
import driver.repository.LocationHolder;
import driver.repository.PaymentMethodRepository;
import driver.repository.PendingRideHolder;
import driver.repository.DocumentHolder;
import driver.repository.RideCacheTask;
import driver.repository.RideDataProcessor;
import driver.repository.RideHolder;
import driver.repository.RouteProcessor;
import driver.repository.RouteSaveTask;
import driver.repository.RouteUpdateTask;
import driver.repository.SaveNextRidesTask;
import driver.repository.SavePaymentMethodsTask;
import driver.repository.SavePoolsTask;
import driver.repository.SaveStopsTask;
import driver.repository.StopHolder;
import driver.repository.TransactionProcessor;
import driver.repository.TransactionSaveTask;
import driver.repository.UserLocationUpdateTask;

/** The database that AppDatabaseModule builds, written through the holders that app/injection hands out and the DB tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    /**
     * Passed to every factory, so the DAOs and holders they hand out all come from the same
     * module.
     */
    private AppDatabaseModule module;
    /**
     * The provider the DAO factories read from; db is the instance open() takes from it, used for
     * direct reads and closed after each test.
     */
    private Provider<AppDatabase> database;
    private AppDatabase db;

    @Before
    public void open() {
        // Robolectric's application gives the module the Context it builds the database with.
        module = new AppDatabaseModule(RuntimeEnvironment.getApplication());
        database = new AppDatabaseFactory(module);
        db = database.get();
    }

    @After
    public void close() {
        // Closed after every test, so the next test's open() works with a database instance of its
        // own.
        db.close();
    }

    /** Observes until the value passes the check: Room computes on its own thread, then posts. */
    private static <T> T await(LiveData<T> live, Predicate<T> ready) throws InterruptedException {
        // Every emitted value is kept in order; only the latest is checked, so an earlier stale
        // emission doesn't end the wait.
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        // observeForever keeps the LiveData active without a lifecycle owner, which is what gets
        // Room's query running.
        live.observeForever(observer);
        try {
            // 500 rounds of 10 ms bound the wait to about five seconds of sleep before the test
            // fails.
            for (int i = 0; i < 500; i++) {
                // Idling the main looper delivers the values Room posted from its background
                // thread to the observer.
                shadowOf(Looper.getMainLooper()).idle();
                if (!seen.isEmpty() && ready.test(seen.get(seen.size() - 1))) {
                    return seen.get(seen.size() - 1);
                }
                Thread.sleep(10);
            }
            // The message lists every value seen, which shows whether the query never emitted or
            // emitted the wrong data.
            throw new AssertionError("no matching value, saw " + seen);
        } finally {
            // Removed in finally, so a failed wait doesn't leave an observer attached to the
            // query.
            live.removeObserver(observer);
        }
    }

    /**
     * A minimal ride with status finished, enough for the cache and balance tests to check a field
     * on read back.
     */
    private static Ride ride(String id) {
        Ride ride = new Ride();
        ride.setId(id);
        ride.setStatus("finished");
        return ride;
    }

    private static Stop stop(String id) {
        Stop stop = new Stop();
        stop.setId(id);
        return stop;
    }

    /**
     * driverId is a string; the pool saves pass "0" and the next-rides saves pass "7".
     */
    private static PendingRide pendingRide(String id, String driverId) {
        PendingRide ride = new PendingRide();
        ride.setId(id);
        ride.setDriverId(driverId);
        ride.setStatus("accepted");
        return ride;
    }

    private static Route route(String id, String from) {
        Route route = new Route();
        route.setId(id);
        route.setFromDatetime(from);
        return route;
    }

    /**
     * Only the timestamp changes between calls; the fixed latitude checks that a non-key column
     * survives the round trip.
     */
    private static UserLocation location(long timestamp) {
        UserLocation location = new UserLocation();
        location.setTimestamp(timestamp);
        location.setLat(40.7);
        return location;
    }

    @Test
    public void ridesAreCachedAndReadBack() {
        // One ride goes in through RideCacheTask; r2 was never written, so getById returns null
        // for it.
        new RideCacheTask((RideHolder) new RideHolderFactory(module, new RideDaoFactory(module, database)).get(), ride("r1")).run();

        assertEquals("finished", db.rideDao().getById("r1").getStatus());
        assertNull(db.rideDao().getById("r2"));
    }

    @Test
    public void stopsAreNumberedInListOrder() {
        StopHolder stops = (StopHolder) new StopHolderFactory(module, new StopDaoFactory(module, database)).get();
        // SaveStopsTask numbers stops by list position: a gets idx 0 and b idx 1, so getByIndex(1)
        // on the holder's store finds b.
        new SaveStopsTask(stops, Arrays.asList(stop("a"), stop("b"))).run();

        assertEquals("b", stops.store.getByIndex(1).getId());
        assertEquals(0, stops.store.getById("a").getIdx());
    }

    @Test
    public void riderSignatureIsWrittenToTheStop() {
        new SaveStopsTask(new StopHolder(db.stopDao()), Arrays.asList(stop("a"))).run();

        // This updateField takes the stop id first and the signature URL second; the read back
        // shows the column changed on the saved row.
        db.stopDao().updateField("a", "https://example.test/signature.png");

        assertEquals("https://example.test/signature.png", db.stopDao().getById("a").getRiderSignatureUrl());
    }

    @Test
    public void pendingRidesAreStoredAndReadBack() {
        PendingRideHolder holder = (PendingRideHolder) new PendingRideHolderFactory(module, new PendingRideDaoFactory(module, database)).get();
        // The pending ride is saved through SaveNextRidesTask and read back through the holder's
        // store with its driver id intact.
        new SaveNextRidesTask(holder, Arrays.asList(pendingRide("p1", "7"))).run();

        assertEquals("7", holder.store.getById("p1").getDriverId());
    }

    @Test
    public void poolsReplaceOnlyPoolsAndNextRidesReplaceAll() throws InterruptedException {
        PendingRideHolder holder = (PendingRideHolder) new PendingRideHolderFactory(module, new PendingRideDaoFactory(module, database)).get();
        new SaveNextRidesTask(holder, Arrays.asList(pendingRide("next", "7"))).run();
        // Trace: next is saved with driver 7, then pool1 and pool2 each in their own pool save
        // with driver "0". The second pool save removes pool1 while next survives both, so pool
        // saves replace only pool rows.
        new SavePoolsTask(holder, Arrays.asList(pendingRide("pool1", "0"))).run();
        new SavePoolsTask(holder, Arrays.asList(pendingRide("pool2", "0"))).run();

        assertEquals("next", db.pendingRideDao().getById("next").getId());
        assertNull(db.pendingRideDao().getById("pool1"));
        // The first emitted value is taken as is (list -> true); the live query is expected to
        // report one row at this point.
        assertEquals(1, await(db.pendingRideDao().getAllLive(), list -> true).size());

        // A next-rides save clears every row, pool2 and the earlier next included, before next2 is
        // written.
        new SaveNextRidesTask(holder, Arrays.asList(pendingRide("next2", "7"))).run();

        assertNull(db.pendingRideDao().getById("pool2"));
        assertNull(db.pendingRideDao().getById("next"));
    }

    @Test
    public void routesOfLaterPagesAppendAndPageOneReplaces() throws InterruptedException {
        RouteProcessor processor = (RouteProcessor) new RouteProcessorFactory(module, new RouteDaoFactory(module, database)).get();
        // Page one goes through RouteSaveTask and later pages through RouteUpdateTask; the
        // ArrayList copies give the tasks resizable lists, which Arrays.asList alone doesn't.
        new RouteSaveTask(processor, new ArrayList<>(Arrays.asList(route("1", "2024-05-01 10:00:00")))).run();
        new RouteUpdateTask(processor, new ArrayList<>(Arrays.asList(route("2", "2024-05-02 10:00:00")))).run();

        // After the append both routes exist, and getAllRoutes is expected to list route 2, the
        // one with the later from time, first.
        List<Route> routes = await(db.routeDao().getAllRoutes(), list -> list.size() == 2);
        assertEquals("2", routes.get(0).getId());

        // Saving a first page again drops routes 1 and 2 and leaves only route 3.
        new RouteSaveTask(processor, new ArrayList<>(Arrays.asList(route("3", "2024-05-03 10:00:00")))).run();
        assertEquals("3", await(db.routeDao().getAllRoutes(), list -> list.size() == 1).get(0).getId());
    }

    @Test
    public void transactionsAreStoredAndReadBack() throws InterruptedException {
        GetTransactionsResponse.TransactionData day = new GetTransactionsResponse.TransactionData();
        day.setDate("2024-05-01");
        day.setTotalTurnover(12.5);
        // One day's totals go in through TransactionSaveTask and come back as a TransactionItem
        // with the same date and turnover.
        new TransactionSaveTask((TransactionProcessor) new TransactionProcessorFactory(module, new TransactionDaoFactory(module, database)).get(),
                Arrays.asList(day)).run();

        TransactionItem item = await(db.transactionDao().getAllTransactions(), list -> list.size() == 1).get(0);
        // Delta 0 demands an exact match; 12.5 is exact in binary, so no rounding tolerance is
        // needed.
        assertEquals(12.5, item.getTotalTurnover(), 0);
        assertEquals("2024-05-01", item.getDate());
    }

    @Test
    public void balanceRidesAreStoredAndReadBackByDate() throws InterruptedException {
        GetRidesResponse.RideData day = new GetRidesResponse.RideData();
        day.setDate("2024-05-01");
        day.setRides(new ArrayList<>(Arrays.asList(ride("r1"), ride("r2"))));
        // CancellationReasonsTask writes the balance ride days here: the day is stored whole, with
        // its ride list in order, and found again by its date.
        new CancellationReasonsTask((RideDataProcessor) new RideDataProcessorFactory(module, new BalanceRidesDaoFactory(module, database)).get(),
                Arrays.asList(day)).run();

        GetRidesResponse.RideData stored = await(db.balanceRidesDao().getRideByDate("2024-05-01"), data -> data != null);
        // The stored count is 2, matching the two rides in the day's list.
        assertEquals(2, stored.getNumberOfRides());
        assertEquals("r2", stored.getRides().get(1).getId());
    }

    @Test
    public void carsAreStoredAndObserved() throws InterruptedException {
        Car car = new Car();
        car.setId("c1");
        car.setMake("Toyota");
        new CarUpdateTask((CarHolder) new CarHolderFactory(module, new CarDaoFactory(module, database)).get(), car).run();
        // This updateField takes the driver id as a string first and the car id second; "42" comes
        // back as the Integer driverId 42.
        db.carDao().updateField("42", "c1");

        // observeById may emit null before the row is visible, so the wait skips nulls.
        Car stored = await(db.carDao().observeById("c1"), value -> value != null);
        assertEquals("Toyota", stored.getMake());
        assertEquals(Integer.valueOf(42), stored.getDriverId());
    }

    @Test
    public void documentsAreStoredAndReadBack() {
        Document document = new Document();
        document.setId("d1");
        document.setCarId("c1");
        // ListInsertTask writes the document list through DocumentHolder; the car id column is
        // checked on read back.
        new ListInsertTask((DocumentHolder) new DocumentHolderFactory(module, new DocumentDaoFactory(module, database)).get(),
                Arrays.asList(document)).run();

        assertEquals("c1", db.documentDao().getById("d1").getCarId());
    }

    @Test
    public void paymentMethodsAreStoredAndTheLiveListFollowsChanges() throws InterruptedException {
        PaymentMethod card = new PaymentMethod();
        card.setId("pm1");
        card.setLastFour(4242);
        LiveData<List<PaymentMethod>> all = db.paymentMethodDao().observeAll();
        // Waiting for the empty list first shows the query is live before the insert, so the later
        // single-row value proves it followed the change.
        await(all, List::isEmpty);

        new SavePaymentMethodsTask((PaymentMethodRepository) new PaymentMethodRepositoryFactory(module, new PaymentMethodDaoFactory(module, database)).get(),
                Arrays.asList(card)).run();

        // lastFour is stored as an Integer; 4242 reads back unchanged through both the live query
        // and the direct lookup.
        assertEquals(Integer.valueOf(4242), await(all, list -> list.size() == 1).get(0).getLastFour());
        assertEquals(Integer.valueOf(4242), db.paymentMethodDao().getById("pm1").getLastFour());
    }

    @Test
    public void userLocationsAreStoredNewestFirstAndCappedAt50() {
        LocationHolder holder = (LocationHolder) new LocationHolderFactory(module, new UserLocationDaoFactory(module, database)).get();
        // 55 writes through the holder against a cap of 50: the five oldest, timestamps 1 to 5,
        // are dropped.
        for (long t = 1; t <= 55; t++) {
            new UserLocationUpdateTask(holder, location(t)).run();
        }

        // Asking for up to 100 shows the table itself keeps only 50 rows, rather than the query's
        // limit cutting them.
        List<UserLocation> stored = db.userLocationDao().getRecentLocations(100);
        assertEquals(50, stored.size());
        assertEquals(55, stored.get(0).getTimestamp());
        // Newest first: index 0 holds 55 and index 49 holds 55 - 49 = 6.
        assertEquals(6, stored.get(49).getTimestamp());
        assertEquals(40.7, stored.get(0).getLat(), 0);
    }

    @Test
    public void announcementsAreNumberedAndReplaced() {
        Announcement first = new Announcement();
        first.setTitle("Welcome");
        Announcement second = new Announcement();
        second.setTitle("Fares");
        AnnouncementSyncHolder holder = (AnnouncementSyncHolder) new AnnouncementSyncHolderFactory(module, new AnnouncementDaoFactory(module, database)).get();
        // The first run numbers first as 0 and second as 1; the second run replaces all rows, so
        // second is renumbered 0 and first is gone.
        new IndexedAnnouncementTask(holder, Arrays.asList(first, second)).run();
        new IndexedAnnouncementTask(holder, Arrays.asList(second)).run();

        // A raw query reads idx and title straight from the announcements table, since the check
        // is on the stored index column.
        try (Cursor cursor = db.query("SELECT idx, title FROM announcements", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getCount());
            assertEquals(0, cursor.getInt(0));
            assertEquals("Fares", cursor.getString(1));
        }
    }
}
