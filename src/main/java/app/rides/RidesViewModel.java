/*
 * Holds the rides screens' shared LiveData state: a title, three tab counts and a completion
 * event.
 */
package app.rides;

import androidx.lifecycle.MutableLiveData;

import account.DriverViewModel;

import app.util.SingleLiveEvent;

public class RidesViewModel extends DriverViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * The counts start at 0, so RidesFragment's observers get a value at once and the tabs show a
     * number before any data arrives.
     */
    public final MutableLiveData<Integer> myStopsCount =
            new MutableLiveData<>(0);

    public final MutableLiveData<Integer> nextRidesCount =
            new MutableLiveData<>(0);

    public final MutableLiveData<Integer> poolsCount =
            new MutableLiveData<>(0);

    public final SingleLiveEvent<Boolean> requestCompleted =
            new SingleLiveEvent<>();
}
