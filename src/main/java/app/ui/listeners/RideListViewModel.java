/*
 * Holds the paged lists of rides, routes and transactions, plus the chosen payment method, for the
 * list screens. The three lists are LiveData taken from the driver repository's stores, while the
 * load methods only ask the repository to fetch a page. Each list has its own page counter and an
 * exhausted event that fires when a next page is requested but the last response reports none. The
 * payment method follows shared preferences through the listener registered in the constructor.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import account.DriverViewModel;

import app.util.SingleLiveEvent;

import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.Route;
import com.cybedex.driver2.model.api.response.GetRidesResponse;
import com.cybedex.driver2.model.api.response.GetRoutesResponse;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;

import core.AppPreferences;

import java.util.List;

public class RideListViewModel extends DriverViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Preferences wrapper, taken from the process-wide AppPreferences instance in the constructor.
     */
    public final AppPreferences prefs;
    /**
     * Field initializers run after the superclass constructor, so driverRepository must already be set by
     * DriverViewModel.
     */
    public final LiveData<List<GetRidesResponse.RideData>> rides = driverRepository.rideDataStore.ridesStore.getAllRides();
    public final LiveData<List<TransactionItem>> transactions = driverRepository.transactionStore.transactionsStore.getAllTransactions();
    public final LiveData<List<Route>> routes = driverRepository.routeStore.routeStore.getAllRoutes();
    public final SingleLiveEvent<Boolean> ridesExhausted = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> routesExhausted = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> transactionsExhausted = new SingleLiveEvent<>();
    public final MutableLiveData<PaymentMethod> paymentMethod;
    public final MutableLiveData<GetRidesResponse.RideData> selectedRide = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();
    /**
     * Page counters start at 1 and go back to 1 on every reset load.
     */
    public int ridePage = 1;
    public int transactionPage = 1;
    public int routePage = 1;

    public RideListViewModel() {
        // Double-checked creation of the shared AppPreferences instance. The second null check
        // inside the lock stops two threads from each creating one.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        prefs = AppPreferences.instance;
        ((SharedPreferences) prefs.preferences).registerOnSharedPreferenceChangeListener(this);
        // Seeded from the currently stored method, so the LiveData holds a value before any
        // preference change arrives.
        paymentMethod = new MutableLiveData<>(prefs.getPaymentMethod());
    }

    /**
     * A reset fetches page 1 again. Otherwise the next page is fetched only if the last rides
     * response says more pages exist. Example: ridePage is 1 and the last response has more pages,
     * so ridePage becomes 2 and page 2 is fetched.
     */
    public void loadRides(final boolean reset) {
        if (reset) {
            ridePage = 1;
            driverRepository.fetchRides(ridePage);
        } else {
            boolean hasMorePages = false;
            // If no response has arrived yet, the value is null and hasMorePages stays false. A
            // load-more before the first result therefore fires the exhausted event instead of
            // fetching.
            final GetRidesResponse ridesResponse = (GetRidesResponse) driverRepository.ridesLive.getValue();
            if (ridesResponse != null) {
                hasMorePages = ridesResponse.getHasMorePages();
            }
            if (hasMorePages) {
                driverRepository.fetchRides(++ridePage);
            } else {
                ridesExhausted.setValue(true);
            }
        }
    }

    /**
     * Same paging rule as loadRides, applied to routes with their own counter and exhausted event.
     */
    public void loadRoutes(final boolean reset) {
        if (reset) {
            routePage = 1;
            driverRepository.fetchRoutes(routePage);
        } else {
            boolean hasMorePages = false;
            final GetRoutesResponse routesResponse = (GetRoutesResponse) driverRepository.routesLive.getValue();
            if (routesResponse != null) {
                hasMorePages = routesResponse.getHasMorePages();
            }
            if (hasMorePages) {
                driverRepository.fetchRoutes(++routePage);
            } else {
                routesExhausted.setValue(true);
            }
        }
    }

    /**
     * Same paging rule as loadRides, applied to transactions with their own counter and exhausted
     * event.
     */
    public void loadTransactions(final boolean reset) {
        if (reset) {
            transactionPage = 1;
            driverRepository.fetchTransactions(transactionPage);
        } else {
            boolean hasMorePages = false;
            final GetTransactionsResponse transactionsResponse = (GetTransactionsResponse) driverRepository.transactionsLive.getValue();
            if (transactionsResponse != null) {
                hasMorePages = transactionsResponse.getHasMorePages();
            }
            if (hasMorePages) {
                driverRepository.fetchTransactions(++transactionPage);
            } else {
                transactionsExhausted.setValue(true);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Other keys are ignored. The new method is read back through the wrapper, not from the
        // preferences object passed in.
        if ("payment_method".equals(key)) {
            paymentMethod.setValue(prefs.getPaymentMethod());
        }
    }

}
