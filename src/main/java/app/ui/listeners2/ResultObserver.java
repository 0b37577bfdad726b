/*
 * Observer with four behaviours chosen by kind. Kind 0 sets a BaseLoginActivity's home-as-up icon
 * from a resource id, and kind 1 stores an Account on QuickPayFragment and recalculates its fees.
 * Kind 2 opens RideRequestActivity with task-clearing flags when a RideStatus arrives. Any other
 * kind shows an AddCarCompleteDialog on a true value. Each branch casts target and value to its
 * own types, so the kind given at construction must match both.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.cybedex.common.ui.login.BaseLoginActivity;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.RideRequestActivity;

import app.signature.AddCarCompleteDialog;
import app.ui.listeners.QuickPayFragment;
import settings.AddCarPageOneFragment;
import settings.DismissListener;

public final class ResultObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                BaseLoginActivity activity = (BaseLoginActivity) this.target;
                Integer integer = (Integer) o;
                // Unboxing needs a non-null Integer, and the value is used as a drawable resource
                // id.
                int intValue = integer;
                androidx.appcompat.app.ActionBar actionBar = activity.actionBar;
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(intValue);
                    break;
                }
                break;
            }
            case 1: {
                QuickPayFragment fragment = (QuickPayFragment) this.target;
                Account account = (Account) o;
                // The account is stored on the fragment before updateQuickPayFees runs. A null
                // account keeps the previous one and skips the update.
                if (account != null) {
                    fragment.account = account;
                    fragment.updateQuickPayFees();
                    break;
                }
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                RideStatus status = (RideStatus) o;
                if (status != null) {
                    Intent intent = new Intent(activity, RideRequestActivity.class);
                    // Any non-null RideStatus starts the activity, whatever its contents; the four
                    // flags are combined with bitwise OR.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    break;
                }
                break;
            }
            default: {
                AddCarPageOneFragment fragment = (AddCarPageOneFragment) this.target;
                Boolean enabled = (Boolean) o;
                if (enabled != null && enabled.equals(Boolean.TRUE)) {
                    // An existing dialog is dismissed before helper is replaced, so at most one
                    // completion dialog from this path stays open.
                    Dialog dialog = fragment.helper;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    (fragment.helper = new AddCarCompleteDialog(fragment.getContext())).setOnDismissListener(new DismissListener(fragment));
                    Dialog dialog1 = fragment.helper;
                    if (dialog1 != null) {
                        dialog1.show();
                        break;
                    }
                }
                break;
            }
        }
    }
}
