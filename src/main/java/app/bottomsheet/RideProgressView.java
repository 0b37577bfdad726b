/*
 * Bottom-sheet view for a ride under way: it binds six required children and then fills the title,
 * subtitle, selfie, progress bar and signature button from a ride status. setRideStatus does most
 * of the work. It sets the title from the status description and compares the pickup time with the
 * time provider's clock. It then decides whether the selfie and progress show, writes a subtitle
 * for each status, and shows the signature button only for an in-progress ride that supports it.
 * setTimerProgress and setPendingRide are smaller entry points for the same progress bar and
 * title.
 */
package app.bottomsheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;

import java.util.Calendar;
import java.util.Date;

import account.DriverViewModel;
import adapter.items.SignatureClickListener;
import app.layout.RideProgressBinding;
import app.map.RideManager;
import app.session.TimeProvider;
import app.ui.views.BaseView;
import dates.DateFormatter;
import formatting.CurrencyFormatter;
import timber.log.Timber;
import androidx.viewbinding.ViewBindings;

public class RideProgressView extends BaseView {
    public RideProgressBinding binding;

    public DriverViewModel viewModel;

    public RideProgressView(Context context) {
        super(context);

        final View view = getInflater().inflate(R.layout.view_bottom_sheet_ride_progress, this, false);
        addView(view);

        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
        if (progress == null) {
            throw missingView(view, R.id.progress);
        }
        RoundedImageView selfie = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.selfie);
        if (selfie == null) {
            throw missingView(view, R.id.selfie);
        }
        ImageView signatureButton = (ImageView) ViewBindings.findChildViewById(view, R.id.signature_button);
        if (signatureButton == null) {
            throw missingView(view, R.id.signature_button);
        }
        CustomTypefaceTextView subTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.sub_title);
        if (subTitle == null) {
            throw missingView(view, R.id.sub_title);
        }
        LinearLayout textFields = (LinearLayout) ViewBindings.findChildViewById(view, R.id.text_fields);
        if (textFields == null) {
            throw missingView(view, R.id.text_fields);
        }
        CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw missingView(view, R.id.title);
        }

        binding = new RideProgressBinding((ConstraintLayout) view, progress, selfie, signatureButton, subTitle,
                textFields, title);
        RideManager.getInstance();
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Sets the maximum before the progress because ProgressBar clamps progress to its current
     * maximum; in the other order, a value above the old maximum would be cut.
     */
    public void setTimerProgress(int max, int progress) {
        ((ProgressBar) binding.progress).setMax(max);
        ((ProgressBar) binding.progress).setProgress(progress);
    }

    /**
     * Shows only the formatted pickup time in the title; a null ride or a null pickup time leaves
     * the title unchanged.
     */
    public void setPendingRide(PendingRide pendingRide) {
        if (pendingRide == null) {
            return;
        }
        String pickupDate = pendingRide.getPickupAt();
        if (pickupDate != null) {
            ((CustomTypefaceTextView) binding.title).setText(DateFormatter.formatTime(pickupDate));
        }

    }

    /**
     * A null status changes nothing, and a status without a pending ride updates only the title;
     * everything after that needs both a pending ride and a non-null status string.
     */
    public void setRideStatus(RideStatus rideStatus) {
        if (rideStatus == null) {
            return;
        }

        ((CustomTypefaceTextView) binding.title).setText(rideStatus.getDescription());

        PendingRide pendingRide = rideStatus.getPendingRide();
        if (pendingRide == null) {
            return;
        }

        final Date pickupTime = DateFormatter.parseDate(pendingRide.getPickupAt());
        // The current time comes from TimeProvider rather than the system clock, so the arrived
        // check below follows that provider.
        final Date now = new Date(TimeProvider.getInstance().now());

        Timber.d(String.valueOf(now.getTime()));
        Timber.d(String.valueOf(pickupTime.getTime()));

        final String status = rideStatus.getStatus();

        if (status == null) {
            return;
        }

        String selfieUrl = pendingRide.getSelfieThumbnailUrl();

        // With a selfie URL, the selfie loads and shows along with the progress bar for any
        // status; without one, both show only while arriving or arrived and are otherwise GONE.
        if (!TextUtils.isEmpty(selfieUrl)) {
            ((RoundedImageView) binding.selfie).loadImage(selfieUrl);
            ((RoundedImageView) binding.selfie).setVisibility(VISIBLE);
            ((ProgressBar) binding.progress).setVisibility(VISIBLE);
        } else {
            if (status.equals("arriving") || status.equals("arrived")) {
                ((RoundedImageView) binding.selfie).setVisibility(VISIBLE);
                ((ProgressBar) binding.progress).setVisibility(VISIBLE);
            } else {
                ((RoundedImageView) binding.selfie).setVisibility(GONE);
                ((ProgressBar) binding.progress).setVisibility(GONE);
            }
        }

        // Statuses outside the named cases leave the subtitle as it was.
        switch (status) {
            case "accepted":
            case "assigned": {
                double distance = 0.0;

                final String distanceFromPickup = pendingRide.getDistanceFromPickup();

                // An empty distance, like one that fails to parse, is shown as 0.
                if (!TextUtils.isEmpty(distanceFromPickup)) {
                    try {
                        distance = Double.parseDouble(distanceFromPickup);
                    } catch (NumberFormatException e) {
                        // values that aren't numbers are shown as zero
                    }
                }

                String distanceString = CurrencyFormatter.formatDecimal(distance);

                // The time part here is fixed text, not taken from the ride.
                String time = "8 min";
                String string = getResources().getString(R.string.bottom_sheet_ride_progress_time_distance,
                        time, distanceString);

                ((CustomTypefaceTextView) binding.subTitle).setText(string);

                break;
            }

            case "in_progress": {
                String distanceString = CurrencyFormatter.formatDecimal(pendingRide.getDistance());

                Integer duration = pendingRide.getDuration();

                // Duration counts seconds, as the 480 default for 8 minutes shows, and is
                // multiplied by 1000 for the formatter.
                String timeString = DateFormatter.formatDuration(getContext(),
                        ((duration != null) ? duration : 480 /* 8 minutes default */) * 1000);

                String string = getResources().getString(R.string.bottom_sheet_ride_progress_time_distance,
                        timeString, (distanceString != null) ? distanceString : "0.00");

                ((CustomTypefaceTextView) binding.subTitle).setText(string);

                break;
            }
            case "arriving":

            case "arrived": {
                // The progress bar is set only once the pickup time has passed: for pickup at
                // 10:00 and now at 10:02, the difference is -120000 ms and the branch runs. The
                // free wait time is set as the first maximum, and a timer then replaces both the
                // maximum and the progress.
                if (pickupTime.getTime() - now.getTime() < 0) { // if now > pickupTime
                    ((ProgressBar) binding.progress).setMax(pendingRide.getDriverWaitTimeFree());

                    if (rideStatus.getTimer() != null) {
                        setTimerProgress(rideStatus.getTimer().getEnd(),
                                rideStatus.getTimer().getProgress());
                    }

                    ((ProgressBar) binding.progress).setVisibility(VISIBLE);
                }

                Calendar waitUntil = rideStatus.getDriverWaitUntilNoShowTime();
                // The deadline shown is the no-show wait time plus 6 minutes, so a wait-until of
                // 10:10 is shown as 10:16.
                waitUntil.add(Calendar.MINUTE, 6);

                String date = DateFormatter.formatTime(waitUntil.getTime(), false);

                String statusText = getResources().getString(R.string.ride_status_arrived_wait_until,
                        date);
                ((CustomTypefaceTextView) binding.subTitle).setText(statusText);

                break;
            }
        }

        // The button shows only for an in-progress ride that supports a signature; every other
        // case hides it, so a reused view does not keep a stale button.
        if (pendingRide.isSignatureSupported() && status.equals("in_progress")) {
            ((ImageView) binding.signatureButton).setVisibility(VISIBLE);

            ((ImageView) binding.signatureButton).setOnClickListener(new SignatureClickListener(this, pendingRide, 1));
        } else {
            ((ImageView) binding.signatureButton).setVisibility(GONE);
        }
    }

    public void setViewModel(DriverViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
