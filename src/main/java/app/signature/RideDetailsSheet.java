/*
 * Shows the details of one ride in a collapsible bottom sheet and wires up its actions. A ride is
 * identified either by a code, looked up in the pending ride store, or by a numeric stop index;
 * create records which one, and onViewCreated dismisses the sheet when neither is set. Once the
 * view exists, the ride's live data, ride updates and the arrival counter are observed for the
 * lifetime of the view. bindRide fills the child views from a ride and keeps one RideStatus that
 * the buttons and the control view share; RideControlListener reads that status and the confirm
 * dialog field back from this sheet.
 */
package app.signature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.BottomSheetNotesView;
import com.cybedex.driver2.view.BottomSheetRideAddressView;
import com.cybedex.driver2.view.BottomSheetRideButtonsView;
import com.cybedex.driver2.view.BottomSheetRideDetailTopView;
import com.cybedex.driver2.view.BottomSheetRidePickupNoteView;
import com.cybedex.driver2.view.RideControlView;

import account.DriverViewModel;
import app.bottomsheet2.CollapsibleBottomSheetFragment;
import app.binding.BottomSheetDialogRideDetailsBinding;
import callbacks.ScreenStateObserver;
import app.clipboard.ClipboardToast;
import app.map.NavigatorHelper;
import app.map.RideManager;
import app.ui.screens.NavigationPaymentObserver;
import app.ui.screens.RideCounterObserver;
import app.ui.screens.ToolbarStopMenuObserver;
import driver.repository.DriverRepository;
import driver.repository.StopHolder;
import androidx.viewbinding.ViewBindings;

public class RideDetailsSheet extends CollapsibleBottomSheetFragment implements View.OnClickListener {
    public static final int UNSET_VALUE = 0;
    public BottomSheetDialogRideDetailsBinding binding;
    /**
     * create sets rideCode when byCode is true and rideNumber otherwise. rideNumber stays null
     * when the id does not parse as a number.
     */
    public String rideCode;
    public boolean byCode;
    public DriverViewModel viewModel;
    /**
     * Created on the first bindRide and reused on later binds, so the control view and its
     * listener keep working with the same object.
     */
    public RideStatus rideStatus;
    public Integer rideNumber;
    /**
     * Holds the cancel confirmation dialog that is currently shown, or null. RideControlListener
     * sets it, and onDestroyView closes it.
     */
    public CancelConfirmDialog confirmDialog;

    public RideDetailsSheet() {
        super(1);
    }
    
    /**
     * Example: create("42", false, vm) stores rideNumber 42. create("abc", false, vm) hits the
     * parse failure, which is swallowed, so rideNumber stays null and the sheet dismisses itself
     * in onViewCreated. With byCode true, the id is stored unparsed as rideCode.
     */
    public static RideDetailsSheet create(final String rideId, final boolean byCode, final DriverViewModel driverViewModel) {
        final RideDetailsSheet fragment = new RideDetailsSheet();
        if (!byCode) {
            try {
                fragment.rideNumber = Integer.valueOf(rideId);
            }
            catch (Exception e) {
                e.toString();
            }
        }
        else {
            fragment.rideCode = rideId;
        }
        fragment.byCode = byCode;
        fragment.viewModel = driverViewModel;
        return fragment;
    }

    @Override
    public void onClick(final View v) {
        this.dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base sheet supplies the outer view, and the ride details layout is inflated into its
        // items_view container. If the base view is null, it is returned as is and binding stays
        // null.
        final View ret = super.onCreateView(inflater, container, savedInstanceState);
        if (ret != null) {
            final FrameLayout itemsView = ret.findViewById(R.id.items_view);
            final View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_ride_details, (ViewGroup)itemsView, false);
            itemsView.addView(rootView);
            // i is set to each id just before that view is looked up, so the exception names the
            // first missing view. For example, a layout without notes_view reports notes_view even
            // if later views are also absent.
            int i = R.id.address_view;
            final BottomSheetRideAddressView addressView = (BottomSheetRideAddressView) ViewBindings.findChildViewById(rootView, R.id.address_view);
            if (addressView != null) {
                i = R.id.buttons_view;
                final BottomSheetRideButtonsView buttonsView = (BottomSheetRideButtonsView) ViewBindings.findChildViewById(rootView, R.id.buttons_view);
                if (buttonsView != null) {
                    final LinearLayout rootLayout = (LinearLayout)rootView;
                    i = R.id.notes_view;
                    final BottomSheetNotesView notesView = (BottomSheetNotesView) ViewBindings.findChildViewById(rootView, R.id.notes_view);
                    if (notesView != null) {
                        i = R.id.pickup_note_divider;
                        final AnnouncementDividerView pickupNoteDivider = (AnnouncementDividerView) ViewBindings.findChildViewById(rootView, R.id.pickup_note_divider);
                        if (pickupNoteDivider != null) {
                            i = R.id.pickup_note_view;
                            final BottomSheetRidePickupNoteView pickupNoteView = (BottomSheetRidePickupNoteView) ViewBindings.findChildViewById(rootView, R.id.pickup_note_view);
                            if (pickupNoteView != null) {
                                i = R.id.ride_buttons_bottom_divider;
                                final AnnouncementDividerView rideButtonsDivider = (AnnouncementDividerView) ViewBindings.findChildViewById(rootView, R.id.ride_buttons_bottom_divider);
                                if (rideButtonsDivider != null) {
                                    i = R.id.ride_control_view;
                                    final RideControlView rideControlView = (RideControlView) ViewBindings.findChildViewById(rootView, R.id.ride_control_view);
                                    if (rideControlView != null) {
                                        i = R.id.ride_detail_top_view;
                                        final BottomSheetRideDetailTopView detailTopView = (BottomSheetRideDetailTopView) ViewBindings.findChildViewById(rootView, R.id.ride_detail_top_view);
                                        if (detailTopView != null) {
                                            this.binding = new BottomSheetDialogRideDetailsBinding(rootLayout, addressView, buttonsView, rootLayout, notesView, pickupNoteDivider, pickupNoteView, rideButtonsDivider, rideControlView, detailTopView);
                                            return ret;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        }
        return ret;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The confirmation dialog belongs to this view, so it is closed here. Clearing binding
        // makes any later bindRide call do nothing until a new view is created.
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
        this.binding = null;
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final DriverRepository repo = DriverRepository.getInstance();
        final String code = this.rideCode;
        // A sheet with neither a code nor a parsed number has nothing to show, so it closes before
        // any observer is registered.
        if (code == null && this.rideNumber == null) {
            this.dismiss();
            return;
        }
        if (code != null) {
            repo.pendingRideStore.store.getById(code);
        }
        else {
            final StopHolder stopStore = repo.stopStore;
            final int intValue = this.rideNumber;
            PendingRide.fromStop(stopStore.store.getByIndex(intValue));
        }
        // Only one ride source is observed: the pending ride by code, or the stop at rideNumber's
        // index. Every observer here uses the view lifecycle owner, so each one stops when the
        // view is destroyed and is registered again if the view is recreated.
        if (this.byCode) {
            repo.pendingRideStore.store.getLiveById(this.rideCode).observe(this.getViewLifecycleOwner(), new RideCounterObserver(this, 1));
        }
        else if (this.rideNumber != null) {
            final StopHolder stopStore2 = repo.stopStore;
            final int intValue2 = this.rideNumber;
            stopStore2.store.observeByIndex(intValue2).observe(this.getViewLifecycleOwner(), new ToolbarStopMenuObserver(this, 1));
        }
        // These two observers, on shared repository and RideManager data, are registered no matter
        // how the ride was identified.
        repo.rideUpdated.observe(this.getViewLifecycleOwner(), new ScreenStateObserver(this, 2));
        RideManager.getInstance().arrivalCounterData.observe(this.getViewLifecycleOwner(), new NavigationPaymentObserver(this, 1));
    }
    
    /**
     * A null ride closes the sheet. A ride arriving while there is no binding (before onCreateView
     * or after onDestroyView) is ignored.
     */
    public final void bindRide(final PendingRide ride) {
        if (ride != null) {
            if (this.binding != null) {
                BottomSheetDialogRideDetailsBinding binding;
                binding = this.binding;
                binding.rideDetailTopView.setViewModel(this.viewModel);
                binding.rideDetailTopView.bind(ride, this.byCode);
                binding.addressView.setPendingRide(ride);
                // Choosing a location starts navigation only while the fragment is attached to an
                // activity. Choosing an address copies it and shows a toast on the sheet's root
                // view, which is skipped when the scroll view or its root is missing.
                binding.addressView.setCallback(new BottomSheetRideAddressView.AddressCallback() {
                    @Override
                    public void onLocationChosen(final LatLng latLng, final boolean checkImprecise) {
                        if (RideDetailsSheet.this.getActivity() != null) {
                            NavigatorHelper.getInstance().launchNavigation(RideDetailsSheet.this.getActivity(), latLng, checkImprecise);
                        }
                    }
                    
                    @Override
                    public void onAddressChosen(final String address) {
                        final View scrollView = RideDetailsSheet.this.scrollView;
                        if (scrollView != null && scrollView.getRootView() != null) {
                            ClipboardToast.getInstance().showCopiedToast(RideDetailsSheet.this.scrollView.getRootView(), "address", address);
                        }
                    }
                });
                // Notes are shown only when the list is non-null and non-empty, but the view model
                // is set on the notes view in both cases.
                if (ride.getNotes() != null && ride.getNotes().size() > 0) {
                    binding.notesView.setPendingRide(ride);
                    binding.notesView.setBottomSheetDialogBase(this);
                    binding.notesView.setVisibility(View.VISIBLE);
                }
                else {
                    binding.notesView.setVisibility(View.GONE);
                }
                binding.notesView.setViewModel(this.viewModel);
                final String pickupNote = ride.getPickupNote();
                binding.pickupNoteView.setPickupNote(pickupNote);
                // The pickup note and its divider are shown or hidden together; a null or empty
                // note hides both.
                binding.pickupNoteView.setVisibility(TextUtils.isEmpty(pickupNote) ? View.GONE : View.VISIBLE);
                binding.pickupNoteDivider.setVisibility(TextUtils.isEmpty(pickupNote) ? View.GONE : View.VISIBLE);
                // Reusing the status object on rebind means that the control view and listener,
                // which hold this same object, see the new ride.
                if (this.rideStatus == null) {
                    this.rideStatus = new RideStatus(ride);
                }
                else {
                    this.rideStatus.setPendingRide(ride);
                }
                this.rideStatus.setIsFromRideDetails(true);
                // The ride buttons and their divider are hidden while the status is "pending" and
                // shown for every other status.
                if (!this.rideStatus.getStatus().equals("pending")) {
                    binding.buttonsView.setRideStatus(this.rideStatus);
                    binding.buttonsView.setViewModel(this.viewModel);
                    binding.buttonsView.setVisibility(View.VISIBLE);
                    binding.buttonsDivider.setVisibility(View.VISIBLE);
                }
                else {
                    binding.buttonsView.setVisibility(View.GONE);
                    binding.buttonsDivider.setVisibility(View.GONE);
                }
                binding.rideControlView.setRideStatus(this.rideStatus);
                // A new listener is attached on each bind. It reads the sheet's fields when a
                // click happens, so it always acts on the current status and view model.
                binding.rideControlView.setOnButtonClickListener(new RideControlListener(this));
            }
        }
        else {
            this.dismiss();
        }
    }
    
}
