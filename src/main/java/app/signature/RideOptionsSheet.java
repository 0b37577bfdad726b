/*
 * Offers actions for one ride in a bottom sheet: calling support, calling the rider, and
 * cancelling the ride with a reason. When a ride is set, onViewCreated observes cancellation
 * reason events and requests the reasons for that ride; each non-null response rebuilds the reason
 * list. Picking a reason asks for confirmation before CancelReasonListener cancels the ride. The
 * account observer supplies the settings that hold the support number. Clicks from all rows go
 * through onClick, which tells reason rows apart from the call rows by their tag.
 */
package app.signature;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.CancellationReason;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Settings;
import com.cybedex.driver2.model.api.response.GetCancellationReasonsResponse;
import com.cybedex.driver2.view.BottomSheetOptionsItemView;

import java.util.Iterator;
import java.util.List;

import account.DriverViewModel;
import app.binding.RideOptionsBinding;
import app.bottomsheet2.BottomSheetFragment;
import formatting.CurrencyFormatter;
import app.util.PhoneUtils;
import androidx.core.content.ContextCompat;
import driver.repository.CancellationReasonsCallback;
import driver.repository.DriverRepository;
import androidx.viewbinding.ViewBindings;

public class RideOptionsSheet extends BottomSheetFragment implements View.OnClickListener {
    public static final int NO_ID = 0;
    public RideOptionsBinding binding;
    /**
     * Stays null until the account observer delivers an account, so a support tap before then does
     * nothing.
     */
    public Settings settings;
    /**
     * ride and viewModel are read during onViewCreated and on clicks, so they must be set before
     * the sheet's view is created. Without a ride, no reasons are requested and reason taps do
     * nothing.
     */
    public PendingRide ride;
    public DriverViewModel viewModel;

    public RideOptionsSheet() {
        super(0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View ret = super.onCreateView(inflater, container, savedInstanceState);
        if (ret != null) {
            final FrameLayout itemsView = ret.findViewById(R.id.items_view);
            final View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_ride_options, (ViewGroup)itemsView, false);
            itemsView.addView(rootView);
            // i is set to each id just before that view is looked up, so the exception names the
            // first required view that is missing.
            int i = R.id.cancellation_reasons_layout;
            final LinearLayout cancellationReasonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cancellation_reasons_layout);
            if (cancellationReasonsLayout != null) {
                i = R.id.rider;
                final BottomSheetOptionsItemView riderView = (BottomSheetOptionsItemView) ViewBindings.findChildViewById(rootView, R.id.rider);
                if (riderView != null) {
                    i = R.id.subtitle;
                    final CustomTypefaceTextView subtitleView = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                    if (subtitleView != null) {
                        i = R.id.support;
                        final BottomSheetOptionsItemView supportView = (BottomSheetOptionsItemView) ViewBindings.findChildViewById(rootView, R.id.support);
                        if (supportView != null) {
                            i = R.id.title2;
                            final CustomTypefaceTextView title2View = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.title2);
                            if (title2View != null) {
                                this.binding = new RideOptionsBinding((LinearLayout)rootView, cancellationReasonsLayout, riderView, subtitleView, supportView, title2View);
                                return ret;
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
        this.binding = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final DriverRepository repo = DriverRepository.getInstance();
        if (this.ride != null) {
            // The observer is registered before the request is enqueued. Because it is bound to
            // the view lifecycle, responses that arrive after the view is gone are not delivered
            // to it.
            repo.cancellationReasonsEvents.observe(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(final Object o) {
                    final GetCancellationReasonsResponse response = (GetCancellationReasonsResponse)o;
                    if (response != null) {
                        final List<CancellationReason> reasons = response.getCancellationReasons();
                        RideOptionsSheet.this.onReasonsReceived(reasons);
                    }
                }
            });
            final String rideId = this.ride.getId();
            repo.api.getCancellationReasons(rideId).enqueue(new CancellationReasonsCallback(repo, null, false, false, null));
        }
        repo.accountLive.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object o) {
                final Account account = (Account)o;
                // The account can arrive before or after the binding exists and may arrive more
                // than once; each delivery replaces settings. The support subtitle is filled only
                // when isAvailable() returns false.
                if (RideOptionsSheet.this.binding != null && account != null) {
                    RideOptionsSheet.this.settings = account.getSettings();
                    if (!RideOptionsSheet.this.isAvailable()) {
                        final String label = CurrencyFormatter.formatPhoneNumber(RideOptionsSheet.this.settings.getSupportPhoneNumber());
                        ((BottomSheetOptionsItemView)RideOptionsSheet.this.binding.support).setSubtitle(label);
                    }
                }
            }
        });
        ((BottomSheetOptionsItemView)this.binding.support).setOnClickListener(this);
        ((BottomSheetOptionsItemView)this.binding.rider).setOnClickListener(this);
        // The subtitle joins the formatted numbers with ", " between them and nothing after the
        // last one. For example, numbers A and B give "A, B", and a single number gives just that
        // number.
        if (this.ride != null && !this.isAvailable()) {
            final List<String> numbers = this.ride.getPhoneNumbers();
            final StringBuilder nums = new StringBuilder();
            final Iterator<String> iterator = numbers.iterator();
            while (iterator.hasNext()) {
                nums.append(CurrencyFormatter.formatPhoneNumber(iterator.next()));
                if (iterator.hasNext()) {
                    nums.append(", ");
                }
            }
            final String label2 = nums.toString();
            ((BottomSheetOptionsItemView)this.binding.rider).setSubtitle(label2);
        }
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onClick(final View v) {
        // dialing records whether the dial or chooser call reported success. The sheet closes only
        // in that case, so a failed call leaves it open.
        boolean dialing = false;
        // Any tagged view is handled as a cancellation reason row, since onReasonsReceived tags
        // each reason row with its reason.
        if (v.getTag() != null) {
            final CancellationReason reason = (CancellationReason)v.getTag();
            if (this.ride != null) {
                // The dialog shows the reason's label as its message. The negative button has no
                // listener and only closes the dialog, while OK cancels the ride through
                // CancelReasonListener.
                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.getContext(), R.style.AlertDialogMaterialTheme));
                builder.setTitle(this.getString(R.string.bottom_sheet_options_item_cancel_ride));
                builder.setMessage(reason.getLabel());
                builder.setNegativeButton(this.getString(R.string.dialog_cancel_ride_dismiss), null);
                builder.setPositiveButton(this.getString(android.R.string.ok), new CancelReasonListener(this, reason));
                builder.show();
            }
        }
        else {
            final int id = v.getId();
            if (id == R.id.support) {
                if (this.settings != null) {
                    final String phoneNumber = this.settings.getSupportPhoneNumber();
                    if (phoneNumber != null) {
                        dialing = PhoneUtils.dialNumber(this.requireActivity(), phoneNumber);
                    }
                }
            }
            else if (id == R.id.rider) {
                if (this.ride != null) {
                    final List<String> numbers = this.ride.getPhoneNumbers();
                    // The chooser is offered only when the ride has at least one phone number.
                    if (numbers != null && numbers.size() > 0) {
                        dialing = PhoneUtils.showPhoneNumberChooser(this.requireActivity(), numbers, false, this.requireActivity().getString(R.string.bottom_sheet_options_item_call_rider));
                    }
                }
            }
            if (dialing) {
                this.dismiss();
            }
        }
    }

    private void onReasonsReceived(final List<CancellationReason> reasons) {
        if (this.binding != null) {
            ((LinearLayout)this.binding.cancellationReasonsLayout).removeAllViews();
            for (final CancellationReason reason : reasons) {
                final String value = reason.getLabel();
                // Each row gets the cancel icon and colour, the reason's label as its title, the
                // reason as its tag and this sheet as its click listener.
                final BottomSheetOptionsItemView itemView = new BottomSheetOptionsItemView(this.requireContext());
                final int intColor = ContextCompat.getColor(itemView.getContext(), R.color.colorCancelRide);
                final Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_cancel_ride);
                ((AppCompatImageView)itemView.binding.icon).setImageDrawable(drawable);
                itemView.applyColor(intColor);
                itemView.setTitle(value);
                itemView.setTag(reason);
                ((LinearLayout)this.binding.cancellationReasonsLayout).addView(itemView);
                itemView.setOnClickListener(this);
            }
        }
    }
    
}
