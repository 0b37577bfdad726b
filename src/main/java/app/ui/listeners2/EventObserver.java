/*
 * Observer whose behaviour is chosen by kind. Kind 0 enables or disables the login bottom
 * navigation bar. Kind 1 reacts to a true value on MainActivity by going offline or refreshing the
 * account, depending on the session's online state. Any other kind passes a non-null Document to a
 * DocumentFragment. Target and value are cast per branch, so each instance needs a matching target
 * and must observe LiveData of the matching type.
 */
package app.ui.listeners2;

import androidx.lifecycle.Observer;

import com.cybedex.common.ui.login.BaseLoginActivity;
import com.cybedex.common.view.BottomNavBarView;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.ui.main.MainActivity;

import app.binding.LoginLayoutBinding;
import app.driver.HomeViewModel;
import driver.repository.DriverRepository;
import settings.DocumentFragment;

public final class EventObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public EventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        // Starts null so that a missing binding skips setEnabled.
        BottomNavBarView view = null;
        switch (kind) {
            case 0: {
                BaseLoginActivity activity = (BaseLoginActivity) this.target;
                Boolean enabled = (Boolean) o;
                LoginLayoutBinding binding = activity.binding;
                if (binding != null) {
                    view = binding.bottomNavBar;
                }
                if (view != null) {
                    // enabled is unboxed here, so this branch expects a non-null Boolean.
                    view.setEnabled(enabled);
                    break;
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                Boolean enabled = (Boolean) o;
                // False or null leaves everything unchanged.
                if (enabled != null && enabled) {
                    DriverRepository repository = activity.mSessionRepo;
                    // When online, a true value calls setOnlineStatus(false, true); when offline,
                    // it refreshes the account instead. In both cases a null mainViewModel skips
                    // the call.
                    if (repository.isOnline()) {
                        HomeViewModel homeViewModel = activity.mainViewModel;
                        if (homeViewModel != null) {
                            homeViewModel.setOnlineStatus(false, true);
                        }
                    } else {
                        HomeViewModel homeViewModel = activity.mainViewModel;
                        if (homeViewModel != null) {
                            homeViewModel.refreshAccount();
                        }
                    }
                }
                break;
            }
            default: {
                DocumentFragment fragment = (DocumentFragment) this.target;
                Document document = (Document) o;
                // A null Document is skipped.
                if (document != null) {
                    fragment.updateDocument(document);
                }
                break;
            }
        }
    }
}
