/*
 * Shows a selectable list of locations from LocationRepository in a bottom sheet and keeps the
 * highlighted row in step with the view model's photoState. onCreateView inflates its own layout
 * directly into the container, and onViewCreated builds a StateAdapter whose listener is a
 * SignatureSubmitCallback. Each photoState change sets the adapter's selection and redraws the
 * rows. onDestroyView clears the binding and detaches the adapter. viewModel must be set before
 * the view is created, because onViewCreated observes it straight away.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.util.List;

import app.bottomsheet.StateItemView;
import app.binding.ListSheetBinding;
import app.bottomsheet2.BottomSheetFragment;
import app.ui.screens.ListAdapter;
import app.location.LocationRepository;
import app.location.LocationRepository.LocationItem;
import settings.VehicleViewModel;
import androidx.viewbinding.ViewBindings;

public class StateSelectSheet extends BottomSheetFragment {
    public ListSheetBinding binding;
    public VehicleViewModel viewModel;
    public StateAdapter adapter;

    public StateSelectSheet() {
        super(1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_select_state, container, false);
        // i is set to each id just before that view is looked up, so the exception names the first
        // missing view. Every view listed here is required.
        int i = R.id.bottomSheetHandleView;
        final BottomSheetHandleView dragView = (BottomSheetHandleView) ViewBindings.findChildViewById(rootView, R.id.bottomSheetHandleView);
        if (dragView != null) {
            i = R.id.close_button;
            final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close_button);
            if (iconImage != null) {
                i = R.id.description;
                final CustomTypefaceTextView descriptionText = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.description);
                if (descriptionText != null) {
                    i = R.id.divider;
                    final View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        i = R.id.recycler;
                        final RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler);
                        if (listView != null) {
                            i = R.id.title;
                            final CustomTypefaceTextView titleText = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (titleText != null) {
                            	
                            	final LinearLayout linearLayout = (LinearLayout)rootView;
                            	final ListSheetBinding listSheetBinding = new ListSheetBinding(linearLayout, dragView, iconImage, descriptionText, divider, listView, titleText);
                            	
                            	this.binding = listSheetBinding;
                            	
                            	// The inflated root itself is returned, rather than a container
                            	// from the base sheet as the other sheets in this package use.
                            	return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter field keeps the detached adapter, and the next onViewCreated replaces it
        // with a new adapter for the new recycler.
        this.binding = null;
        final ListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.detach();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<LocationItem> locationItems = LocationRepository.getLocations();
        (this.adapter = new StateAdapter(locationItems, this.binding.recycler)).listener = new SignatureSubmitCallback(this);
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                StateSelectSheet.this.dismiss();
            }
        });
        // The observer is bound to the view lifecycle, so it does not run after onDestroyView. A
        // null value clears the selection, leaving no row highlighted.
        this.viewModel.photoState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object o) {
                final LocationItem state = (LocationItem)o;
                final StateAdapter adapter = StateSelectSheet.this.adapter;
                adapter.selectedState = state;
                // Every row is redrawn because the previously selected row also has to lose its
                // highlight.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static class StateAdapter extends ListAdapter {
        /**
         * Compared to items with equals; null means that no row is highlighted.
         */
        public LocationItem selectedState;

        public StateAdapter(final List<LocationItem> items, final RecyclerView recyclerView) {
            super(items, recyclerView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final LocationItem item = (LocationItem)this.items.get(position);
            final StateItemView itemView = (StateItemView)holder.itemView;
            itemView.setState(item);
            // The selected flag is set explicitly in both branches because a recycled item view
            // keeps the flag from the item it showed before.
            final LocationItem selected = this.selectedState;
            if (selected != null && selected.equals(item)) {
                itemView.setSelected(true);
            }
            else {
                itemView.setSelected(false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final Context context = parent.getContext();
            final StateItemView itemView = new StateItemView(context);
            this.fillWidth(itemView);
            return new ListAdapter.ItemViewHolder(itemView);
        }

        /**
         * Scrolls the first item that equals the selection to the top of the list. With no
         * selection, or a selection that is not in the list, the scroll position is left alone.
         * Example: a selection at index 7 calls scrollToPositionWithOffset(7, 0).
         */
        @Override
        public void onLaidOut() {
            final LocationItem stateItem = this.selectedState;
            if (stateItem == null) {
                return;
            }
            final List<?> items = this.items;
            Integer selectedIdx = null;
            // A linear search that stops at the first match, so when several items are equal the
            // earliest one wins.
            for (int idx = 0; idx < items.size(); idx++) {
                if (((LocationItem)items.get(idx)).equals(stateItem)) {
                    selectedIdx = idx;
                    break;
                }
            }
            if (selectedIdx == null) {
                return;
            }
            // Scroll the selected state to the top of the list
            final LinearLayoutManager layoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
            // Offset 0 places that item at the top edge on the next layout, over any restored
            // scroll position.
            layoutManager.scrollToPositionWithOffset(selectedIdx, 0);
        }
    }
}
