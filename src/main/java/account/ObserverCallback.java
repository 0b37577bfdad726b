/*
 * One LiveData observer used for two screens and switched on kind. With kind 0 the target is an
 * AccountFragment and each non-null Account goes to its onAccountUpdated. With any other kind the
 * target is a CarsFragment, and each car list rebuilds that fragment's list UI: it toggles the
 * empty view, action button and list, installs a fresh adapter with a selection callback, then
 * restores a saved scroll position from the fragment's view model.
 */
package account;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.model.api.Account;

import java.util.List;

import settings.CarSelectCallback;
import settings.CarsFragment;
import settings.VehicleViewModel;

import cars.CarsAdapter;

import app.binding.ListWithEmptyBinding;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverCallback implements Observer {
    /**
     * Chooses the branch in onChanged and how target is cast, so it must match the type of target.
     */
    public final int kind;
    public final Object target;

    public ObserverCallback(AccountFragment accountFragment, int kind) {
        this.kind = kind;
        this.target = accountFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // Kind 0 observes the account, any other kind observes the car list
        if(kind != 0) {
            Object carsTarget = this.target;
            List list = (List)value;
            Intrinsics.checkNotNullParameter(((CarsFragment)carsTarget), "this$0");
            Timber.d("getCars: onChanged()");
            // Throws if a null list arrives, so the isEmpty calls below never see null.
            Intrinsics.checkNotNullExpressionValue(list, "cars");
            ListWithEmptyBinding binding = ((CarsFragment)carsTarget).binding;
            // A null binding means the fragment has no view, so the whole update is skipped.
            if(binding != null) {
                LinearLayout emptyView = binding.emptyView;
                if(emptyView != null) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE: an empty list shows the
                    // empty view and action button and hides the list, and a non-empty list does
                    // the reverse.
                    emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                }
                ListWithEmptyBinding buttonBinding = ((CarsFragment)carsTarget).binding;
                Button actionButton = buttonBinding == null ? null : buttonBinding.actionButton;
                if(actionButton != null) {
                    actionButton.setVisibility((list.isEmpty() ? 0 : 8));
                }
                ListWithEmptyBinding listBinding = ((CarsFragment)carsTarget).binding;
                RecyclerView listView = listBinding == null ? null : listBinding.listView;
                if(listView != null) {
                    listView.setVisibility((list.isEmpty() ? 8 : 0));
                }
                ListWithEmptyBinding adapterBinding = ((CarsFragment)carsTarget).binding;
                // A new CarsAdapter and a new CarSelectCallback are built for every emission,
                // replacing the ones the fragment held.
                RecyclerView recyclerView = adapterBinding == null ? null : adapterBinding.listView;
                ((CarsFragment)carsTarget).carsPresenter = new CarsAdapter(list, recyclerView);
                ((CarsFragment)carsTarget).carsPresenter.listener = new CarSelectCallback(((CarsFragment)carsTarget));
                ListWithEmptyBinding managerBinding = ((CarsFragment)carsTarget).binding;
                RecyclerView.LayoutManager layoutManager = managerBinding == null || managerBinding.listView == null ? null : managerBinding.listView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                if(linearLayoutManager != null) {
                    Bundle bundle = null;
                    VehicleViewModel viewModel = ((CarsFragment)carsTarget).viewModel;
                    if(viewModel != null) {
                        LiveData savedState = viewModel.navigationBundle;
                        if(savedState != null) {
                            bundle = (Bundle)savedState.getValue();
                        }
                    }
                    // The saved state comes from the view model's navigation bundle under
                    // listState; it is applied only after the new adapter is set, and only when it
                    // is a LinearLayoutManager.SavedState, so a missing or other-typed entry
                    // leaves the position unchanged.
                    if(bundle != null) {
                        Parcelable parcelable = bundle.getParcelable("listState");
                        if(parcelable != null && (parcelable instanceof LinearLayoutManager.SavedState)) {
                            linearLayoutManager.onRestoreInstanceState(parcelable);
                        }
                    }
                }
            }
            return;
        }
        Object accountTarget = this.target;
        Account account = (Account)value;
        // Null accounts are ignored, so onAccountUpdated only receives a real Account.
        if(account != null) {
            ((AccountFragment)accountTarget).onAccountUpdated(account);
        }
    }
}
