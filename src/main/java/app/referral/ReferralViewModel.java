package app.referral;

import androidx.lifecycle.w_2;

import app.ui.screens.MapViewModel;
import app.util.AppConstants;
import app.util.SingleLiveEvent;

/**
 * Adds count and message holders to MapViewModel. Both are created in the constructor, before any
 * observer can attach.
 */
public class ReferralViewModel extends MapViewModel {
    public SingleLiveEvent<Integer> countLiveData;
    public w_2<String> messageLiveData;

    public ReferralViewModel() {
        int initMarker = AppConstants.INIT_MARKER;
        countLiveData = new SingleLiveEvent<>();
        messageLiveData = new w_2<>();
    }
}
