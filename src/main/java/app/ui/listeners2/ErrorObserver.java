/*
 * Passes LiveData values into one of three screen updates chosen by kind: an error message on the
 * phone field, an empty state for rides, or a switch back to the first main tab. Each branch casts
 * the incoming value itself, so the LiveData being observed must emit the type its kind expects.
 */
package app.ui.listeners2;

import androidx.lifecycle.Observer;

import com.cybedex.common.view.EntryFieldView2;
import com.cybedex.driver2.model.api.response.GetRidesResponse;
import com.cybedex.driver2.ui.main.MainActivity;

import base.BasePhoneFragment;
import databinding.FragmentPhoneBinding;
import app.ui.listeners.BalanceRidesFragment;

/**
 * Observer with three behaviors picked by kind. Kind 0 needs a BasePhoneFragment with a String, 1 a
 * BalanceRidesFragment, and any other value a MainActivity.
 */
public final class ErrorObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public ErrorObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                BasePhoneFragment fragment = (BasePhoneFragment) this.target;
                String message = (String) o;
                FragmentPhoneBinding binding = fragment.binding;
                if (binding != null) {
                    EntryFieldView2 field = binding.entryField;
                    if (field != null) {
                        // The field gets error state 2 with the message exactly as emitted,
                        // including null.
                        field.updateErrorState(2, message);
                        break;
                    }
                }
                break;
            }
            case 1: {
                BalanceRidesFragment fragment = (BalanceRidesFragment) this.target;
                GetRidesResponse response = (GetRidesResponse) o;
                // A null response and an empty ride list both show the empty state; a non-empty
                // response leaves the screen as it is.
                if (response == null || response.getRideData().size() == 0) {
                    fragment.showEmptyState();
                    break;
                }
                break;
            }
            default: {
                MainActivity activity = (MainActivity) this.target;
                Boolean flag = (Boolean) o;
                // Only an explicit true selects tab 0; false or null does nothing.
                if (flag != null && flag.equals(Boolean.TRUE)) {
                    activity.selectTab(0);
                    break;
                }
                break;
            }
        }
    }
}
