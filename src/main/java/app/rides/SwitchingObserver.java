/*
 * Routes LiveData updates to one of two screens chosen by kind. Kind 0 shows or hides a
 * RideDetailsFragment's overlay from its busy flag. Every other kind stores a TermsFragment's
 * agreement list. It then either closes that screen when the list is empty or builds the agreement
 * list view.
 */
package app.rides;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.agreements.AgreementList;
import app.binding.TermsBinding;
import androidx.appcompat.app.AppCompatDialog;
import app.ui.screens.BaseFragment;
import settings.AgreementClickListener;
import settings.TermsFragment;

public final class SwitchingObserver implements Observer {

    public final int kind;
    public final Object target;

    /**
     * The owner must match the kind: a RideDetailsFragment for 0 and a TermsFragment otherwise, or
     * the cast in onChanged throws.
     */
    public SwitchingObserver(BaseFragment owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // i becomes 1 only when the agreement list is empty.
        int i = 0;
        switch (this.kind) {
            case 0:
                RideDetailsFragment fragment = (RideDetailsFragment) this.target;
                Boolean loading = (Boolean) value;

                // The overlay covers the map while a request is busy.
                // RideDetailsFragment.hideSpinner hides it too.
                FrameLayout overlay = fragment.overlay;
                if (overlay != null) {
                    overlay.setVisibility(loading ? View.VISIBLE : View.GONE);
                }
                return;

            default:
                TermsFragment termsFragment = (TermsFragment) this.target;
                List agreementList = (List) value;
                // The list is stored before any branch, even when the screen closes or has no
                // view.
                termsFragment.agreements = agreementList;

                // A null list would throw here, so this path needs a non-null value.
                if (agreementList.isEmpty()) {
                    i = 1;
                }
                if (i != 0) {
                    AppCompatDialog listModel = termsFragment.listModel;
                    // Dismisses the fragment's open dialog, if any, before finishing the activity.
                    if (listModel != null) {
                        listModel.dismiss();
                    }
                    // Finishes only while the fragment is attached, because requireActivity would
                    // throw otherwise.
                    if (termsFragment.getActivity() != null) {
                        termsFragment.requireActivity().finish();
                    }
                } else {
                    TermsBinding viewBinding = termsFragment.binding;
                    // With no binding, the list is stored but no view is built.
                    if (viewBinding != null) {
                        RecyclerView recyclerView = viewBinding.termsListRecycler;
                        // Builds the agreement list on the terms RecyclerView and keeps it in the
                        // fragment's subscription field.
                        AgreementList list = new AgreementList(agreementList, recyclerView);
                        termsFragment.subscription = list;
                        list.listener = new AgreementClickListener(termsFragment);
                    }
                }
        }
    }
}
