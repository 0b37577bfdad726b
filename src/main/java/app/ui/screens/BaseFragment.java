/*
 * Base fragment that inflates a shared layout and, once bindViewModel is called, routes a
 * MapViewModel's busy, navigation and event streams to observers tied to the view lifecycle. The
 * adapters set collects entry field views that allItemsEmpty checks together, and it is emptied
 * when the view is destroyed. Subclasses override the title, subtitle and screen name hooks, which
 * default to null, an empty string and null.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cybedex.common.view.EntryFieldView2;
import com.cybedex.driver2.R;

import java.util.HashSet;

import callbacks.ScreenStateObserver;

/** The base fragment class. Contains a number of common methods. */
public class BaseFragment extends Fragment {
    public static final int DEFAULT_KEY;

    static {
        DEFAULT_KEY = 0;
    }

    public MapViewModel viewModel;
    public final HashSet<EntryFieldView2> adapters = new HashSet<>();
    public boolean isLoading;

    public BaseFragment() {
    }

    /**
     * Must be called after onCreateView has produced a view, because getViewLifecycleOwner throws
     * before then; each observer is removed when that view is destroyed, so binding again on a new
     * view does not stack observers.
     */
    public void bindViewModel(final MapViewModel viewModel) {
        // Bind to viewModel.
        this.viewModel = viewModel;
        // Listen to viewModel busy state
        viewModel.busy.observe(this.getViewLifecycleOwner(), new ScreenStateObserver(this, 1));
        // Listen to viewModel navigation
        this.viewModel.navigation.observe(this.getViewLifecycleOwner(), new NavigationPaymentObserver(this, 0));
        // Listen to viewModel events
        this.viewModel.events.observe(this.getViewLifecycleOwner(), new StatusDialogObserver(this, 0));
    }

    public boolean allItemsEmpty() {
        // True only when every item reports zero
        boolean allEmpty = true;
        // Loop must run through all items.
        for (final EntryFieldView2 iterator : adapters) {
            // An empty set returns true; validation results of 0, 2, 0 give false.
            final int validation = iterator.validate();
            if (validation != 0) {
                allEmpty = false;
            }
        }

        return allEmpty;
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return "";
    }

    public String getScreenName() {
        return null;
    }

    // Lifecycle methods.
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forget the items of the destroyed view.
        adapters.clear();
    }
}
