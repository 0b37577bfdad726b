package app.referral;

import androidx.lifecycle.MutableLiveData;

import app.ui.screens.MapViewModel;
import app.util.SingleLiveEvent;

/**
 * Adds count, message and referral code holders to MapViewModel. Both are created in the constructor, before any
 * observer can attach.
 */
public class ReferralViewModel extends MapViewModel {
    public SingleLiveEvent<Integer> countLiveData;
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<String> referralCode;

    public ReferralViewModel() {
        countLiveData = new SingleLiveEvent<>();
        messageLiveData = new MutableLiveData<>();
        referralCode = new MutableLiveData<>();
    }
}
