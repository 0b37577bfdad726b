/*
 * Shows an account screen: it fetches the shared DriverRepository, makes sure the AppPreferences
 * singleton exists, inflates a base layout, and once the view exists subscribes an
 * ObserverCallback of kind 0 to the account LiveData. That observer hands each non-null Account
 * back to onAccountUpdated.
 */
package account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.screens.BaseFragment;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;

import core.AppPreferences;

import driver.repository.DriverRepository;

import java.util.Objects;

public class AccountFragment extends BaseFragment {
    public static final int DEFAULT_POSITION;
    public DriverRepository driverRepository;

    static {
        DEFAULT_POSITION = 0;
    }

    public void onAccountUpdated(Account account) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.driverRepository = DriverRepository.getInstance();
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from each creating
        // one.
        if(AppPreferences.instance == null) {
            synchronized(AppPreferences.class) {
                if(AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        return (ConstraintLayout)Objects.requireNonNull(LayoutInflater.from(this.requireContext()).inflate(R.layout.fragment_base, container, false), "rootView");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so updates stop when this view is destroyed.
        this.driverRepository.accountLive.observe(this.getViewLifecycleOwner(), new ObserverCallback(this, 0));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
