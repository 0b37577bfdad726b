package app.referral;

import androidx.lifecycle.MutableLiveData;

import app.ui.screens.MapViewModel;
import app.util.AppConstants;
import app.util.SingleLiveEvent;

/**
 * Adds count and message holders to MapViewModel. Both are created in the constructor, before any
 * observer can attach.
 */
public class ReferralViewModel extends MapViewModel {
    public SingleLiveEvent<Integer> countLiveData;
    public MutableLiveData<String> messageLiveData;

    public ReferralViewModel() {
        int initMarker = AppConstants.INIT_MARKER;
        countLiveData = new SingleLiveEvent<>();
        messageLiveData = new MutableLiveData<>();
    }
}
