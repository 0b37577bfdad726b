/*
 * Checks that DriverRepository.clearCaches empties every Room table behind the repository's
 * stores. One row goes into each store through the object it exposes, the cache is cleared, and
 * each table is then counted with plain SQL on the database. Counting this way means the result
 * does not depend on any DAO's own queries.
 */
package driver.repository;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.cybedex.common.model.api.Announcement;
import com.cybedex.common.model.api.UserLocation;
import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Ride;
import com.cybedex.driver2.model.api.Route;
import com.cybedex.driver2.model.api.Stop;
import com.cybedex.driver2.model.api.response.GetRidesResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.dao.CarDaoImpl;

/** Logout's cache clearing, on the stores that the application's component hands the repository. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class ClearCachesTest {

    @Test
    public void clearCachesEmptiesEveryTable() {
        // The repository singleton exposes its stores as fields, each wrapping the object that
        // writes its table.
        DriverRepository repository = DriverRepository.getInstance();
        Ride ride = new Ride();
        // Each entity gets an id, while announcements and transaction items go in as bare new
        // objects.
        ride.setId("r1");
        PendingRide pool = new PendingRide();
        pool.setId("p1");
        Stop stop = new Stop();
        stop.setId("s1");
        Car car = new Car();
        car.setId("c1");
        Document document = new Document();
        document.setId("d1");
        PaymentMethod card = new PaymentMethod();
        card.setId("pm1");
        Route route = new Route();
        route.setId("rt1");
        GetRidesResponse.RideData day = new GetRidesResponse.RideData();
        day.setDate("2024-05-01");
        UserLocation location = new UserLocation();
        location.setTimestamp(1);
        repository.cacheCleaner.store.insert(ride);
        // Two pending rides go in, the second flagged as a pool ride, so clearing has to remove
        // both kinds.
        repository.pendingRideStore.store.insertAll(Arrays.asList(pool, pendingRide("p2")));
        repository.stopStore.store.insert(stop);
        repository.carStore.carStore.insert(car);
        repository.documentStore.documentStore.insertAll(Collections.singletonList(document));
        repository.paymentStore.store.insert(card);
        repository.routeStore.routeStore.insertAll(Collections.singletonList(route));
        repository.rideDataStore.ridesStore.insertAll(Collections.singletonList(day));
        repository.transactionStore.transactionsStore.insertAll(Collections.singletonList(new TransactionItem()));
        repository.announcementStore.repository.insertAll(Collections.singletonList(new Announcement()));
        // The location goes in through the session store and is counted in user_locations.
        repository.sessionStore.locationStore.insertLocation(location);

        repository.clearCaches();

        // The tables are all counted on the RoomDatabase reached through the generated
        // CarDaoImpl's __db field.
        RoomDatabase db = ((CarDaoImpl) repository.carStore.carStore).__db;
        // Eleven tables, one for each store filled above; the table name is the assertion message,
        // so a failure names the table that still has rows.
        for (String table : new String[]{"announcements", "balance_rides", "balance_transaction_items", "documents",
                "payment_methods", "pending_rides", "rides", "balance_routes", "my_stops", "user_locations", "cars"}) {
            try (Cursor cursor = db.query("SELECT COUNT(*) FROM " + table, null)) {
                cursor.moveToFirst();
                assertEquals(table, 0, cursor.getInt(0));
            }
        }
    }

    /**
     * A pending ride with the given id, flagged as a pool ride.
     */
    private static PendingRide pendingRide(String id) {
        PendingRide ride = new PendingRide();
        ride.setId(id);
        ride.setPoolRide(true);
        return ride;
    }
}
