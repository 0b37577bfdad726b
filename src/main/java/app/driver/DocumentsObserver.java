/*
 * Delivers document lists by type. Type 0 hands them to the home bottom sheet, and any other type
 * rebuilds the licenses screen's adapter. The target is cast to the fragment its type expects.
 */
package app.driver;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import account.AccountFragment;
import kotlin.jvm.internal.Intrinsics;
import licenses.LicensesBinding;
import listeners.AdapterListener;
import cars.DocumentsAdapter;
import settings.LicensesFragment;

public final class DocumentsObserver implements Observer {
    public final int type;
    public final Object target;

    public DocumentsObserver(AccountFragment owner, int type) {
        this.type = type;
        this.target = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                List documents = (List) value;
                homeFragment.binding.bottomSheet.setDocuments(documents);
                break;
            default:
                LicensesFragment licensesFragment = (LicensesFragment) this.target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(licensesFragment, "this$0");
                LicensesBinding licensesBinding = licensesFragment.binding;
                // Each emission creates a new DocumentsAdapter bound to the recycler view, stores
                // it in the fragment and gives it a fresh AdapterListener. Without a binding, the
                // old adapter field is kept.
                if (licensesBinding != null) {
                    (licensesFragment.adapter = new DocumentsAdapter(list, (RecyclerView) licensesBinding.recyclerView)).listener = new AdapterListener(licensesFragment);
                }
                break;
        }
    }
}
