/*
 * Shows the fare of the finished ride and a star rating control, and sends the rating when the
 * driver taps done. The ride comes from the RideManager ride-status LiveData and is cached in
 * rideStatus, and showAmount renders its pending ride's amount into the binding. The done button
 * posts the rating through the activity-scoped RidesViewModel's driver API and closes the
 * activity. The view model's requestCompleted signal shows a confirmation toast and finishes the
 * activity.
 */
package app.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.StarRatingView;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;

import account.AccountFragment;
import binding.RateRiderBinding;
import formatting.CurrencyFormatter;
import app.map.RideManager;
import androidx.viewbinding.ViewBindings;

public class RateRiderFragment extends AccountFragment {

    public static final int FLAG_RATING = 0;

    public RateRiderBinding binding;

    public RidesViewModel ridesViewModel;
    public RideStatus rideStatus;

    /**
     * Renders the fare only when a status with a pending ride is known and the view exists;
     * otherwise it does nothing.
     */
    public final void showAmount() {
        if (rideStatus != null && rideStatus.getPendingRide() != null) {
            // The binding is null before onCreateView and after onDestroyView, and the ride-status
            // observer can fire at either point.
            if (binding == null) {
                return;
            }

            Double amountValue = rideStatus.getPendingRide().getAmountValue();
            // CurrencyFormatter turns the pending ride's amount value into the text shown.
            binding.amount.setText(CurrencyFormatter.format(amountValue));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rate_rider, container, false);
        // id follows the lookup in progress, so the exception names the first missing view.
        int id = R.id.amount;
        CustomTypefaceTextView amount = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.amount);
        if (amount != null) {
            id = R.id.currency_prefix;
            CustomTypefaceTextView currencyPrefix = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.currency_prefix);
            if (currencyPrefix != null) {
                id = R.id.done;
                AppCompatButton done = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.done);
                if (done != null) {
                    id = R.id.info;
                    ImageView info = (ImageView) ViewBindings.findChildViewById(rootView, R.id.info);
                    if (info != null) {
                        id = R.id.payment_type;
                        CustomTypefaceTextView paymentType = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.payment_type);
                        if (paymentType != null) {
                            id = R.id.rate_rider;
                            CustomTypefaceTextView rateRider = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.rate_rider);
                            if (rateRider != null) {
                                id = R.id.star_rating_view;
                                StarRatingView starRatingView = (StarRatingView) ViewBindings.findChildViewById(rootView, R.id.star_rating_view);
                                if (starRatingView != null) {
                                    id = R.id.top_line;
                                    LinearLayout topLine = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.top_line);
                                    if (topLine != null) {
                                        // The layout root must be a ScrollView for this cast to
                                        // succeed.
                                        binding = new RateRiderBinding((ScrollView) rootView, amount, currencyPrefix, done, info, paymentType, rateRider, starRatingView, topLine);
                                        return rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this fragment shares the same RidesViewModel instance with
        // other fragments of that activity.
        ridesViewModel = new ViewModelProvider(requireActivity()).get(RidesViewModel.class);
        bindViewModel(ridesViewModel);
        // An empty-titled, hidden toolbar is pushed through the view model for the activity to
        // apply.
        ActivityToolbar toolbar = new ActivityToolbar("");
        toolbar.setToolBarVisibility(false);
        ridesViewModel.toolbar.setValue(toolbar);

        BaseActivity baseActivity = (BaseActivity) requireActivity();
        // Turns off the host activity's navigation while the rating screen is shown.
        baseActivity.navigationEnabled = false;

        RideManager.getInstance().rideStatusData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
                RideStatus status = (RideStatus) value;

                // Null statuses are ignored, so the last known ride stays in rideStatus.
                if (status != null) {
                    rideStatus = status;
                    showAmount();
                }
            }
        });

        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Without a pending ride no rating is sent, but the activity still finishes below.
                if (rideStatus != null && rideStatus.getPendingRide() != null) {
                    RidesViewModel viewModel = ridesViewModel;
                    String id = rideStatus.getPendingRide().getId();
                    // The rating sent is whatever the star view holds at the moment of the tap.
                    float starRating = binding.starRatingView.getStarRating();
                    viewModel.driverApi.rateRide(id, starRating, null).enqueue(new RidesRequestCallback(viewModel, viewModel, true, true, null));
                }
                // Finishes right after enqueueing, without waiting for the request's result.
                requireActivity().finish();
            }
        });

        ridesViewModel.requestCompleted.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {

                final boolean updated = ((Boolean) value);
                if (updated) {
                    // getActivity is checked first because requireActivity throws once the
                    // fragment is detached.
                    if (getActivity() != null) {
                        // The application context keeps the toast independent of the finishing
                        // activity.
                        Toast.makeText(MyleDriverApplication.instance, getString(R.string.rate_ride_result_message), Toast.LENGTH_LONG).show();
                        requireActivity().finish();
                    }
                }
            }
        });

        // rideStatus can already be set when the view is recreated on the same fragment instance,
        // so the amount is shown without waiting for an emission.
        if (rideStatus != null) {
            showAmount();
        }
    }


}
