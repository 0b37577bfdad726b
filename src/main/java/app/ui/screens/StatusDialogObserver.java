/*
 * LiveData observer whose kind picks the reaction: 0 shows a dialog through the activity for
 * events with action 3, 1 reloads the ride list when the ride status changes, and any other kind
 * confirms a bank account deletion with an alert. Owner and value are cast without checks.
 */
package app.ui.screens;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cybedex.common.model.Event;
import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;

import java.util.Objects;

import app.rides.RidesListFragment;

import settings.PaymentMethodsFragment;

public class StatusDialogObserver implements Observer {
    public final Object owner;
    public final int kind;

    public StatusDialogObserver(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        String status = null;
        switch(this.kind) {
        case 0: {
            Fragment fragment = (BaseFragment) owner;
            Event event = (Event) value;
            if (event.getAction() == 3) {
                ((BaseActivity) fragment.requireActivity()).showDialogFromEvent(event);
            }
            return;
        }
        case 1: {
            RidesListFragment fragment = (RidesListFragment) owner;
            RideStatus rideStatus = (RideStatus) value;
            // Reload only when the status changed
            if (rideStatus == null || !Objects.equals(rideStatus.getStatus(), fragment.lastStatus)) {
                fragment.onNoItems();
            }
            fragment.lastStatus = rideStatus != null ? rideStatus.getStatus() : status;
            return;
        }
        default: {
            Fragment fragment = (PaymentMethodsFragment) owner;
            // Unboxing a null value throws NullPointerException; the dialog has only an OK button
            // with no action attached.
            boolean deleted = (Boolean) value;
            if (deleted) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(fragment.requireContext(),
                        R.style.AlertDialogMaterialTheme));
                String title = fragment.getString(R.string.dialog_title_delete_bank_account_success);
                builder.setTitle(title);
                builder.setPositiveButton(fragment.getString(android.R.string.ok), null);
                builder.show();
            }
            return;
        }
        }
    }
}
