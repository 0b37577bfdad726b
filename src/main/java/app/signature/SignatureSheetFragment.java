/*
 * Bottom sheet that collects a pending ride's signatures. showSignatureSheet opens it only for
 * rides in the in_progress or arriving state. onViewCreated wires the clicks, closes the sheet
 * when the observed ride status leaves those states, and listens for upload results. A successful
 * result moves currentIndex on and redraws through showCurrentSignatureType, which for a "rider"
 * type also loads the stored rider signature into the pad. The show listener, bitmap callback and
 * remove dialog each refer back to this fragment and read binding, which is null after
 * onDestroyView.
 */
package app.signature;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.SignatureType;

import java.util.ArrayList;
import java.util.List;

import app.bottomsheet2.BottomSheetFragment;
import app.binding.SignatureBinding;
import app.driver2.RideEventHandler;
import app.map.RideManager;
import app.util.ImageUtils;
import account.DriverViewModel;
import androidx.core.content.ContextCompat;
import driver.repository.DriverRepository;
import driver.repository.UploadSignatureCallback;
import com.squareup.picasso.Picasso;
import androidx.viewbinding.ViewBindings;

/**
 * Walks the ride's signature types one at a time, keeping currentIndex as the position. Each type
 * is either uploaded or skipped. After the last one, the ride status may be advanced before dismiss() is
 * called.
 */
public class SignatureSheetFragment extends BottomSheetFragment implements View.OnClickListener {

    public static final int UNSET;
    /**
     * Created in onCreateView and cleared in onDestroyView; helper classes reading it check for
     * null first.
     */
    public SignatureBinding binding;
    /**
     * Obtained in onViewCreated; it supplies statusEvents and the upload API.
     */
    public DriverRepository repository;
    /**
     * Passed to the upload callback, and to advanceRideStatus once every type is done.
     */
    public DriverViewModel rideTracker;
    /**
     * Set by showSignatureSheet before show(); without it, onViewCreated dismisses immediately.
     */
    public PendingRide ride;
    /**
     * The empty default keeps size() valid until onViewCreated replaces it with the ride's list.
     */
    public List<SignatureType> signatureTypes = new ArrayList<>();
    /**
     * Position in signatureTypes. It moves forward by one on skip or on a successful upload event
     * and never moves back; reaching size() ends the flow.
     */
    public int currentIndex;
    /**
     * Cleared when an upload succeeds. While it is true, updateSubmitButton keeps the action
     * button enabled even with an empty pad.
     */
    public boolean waitingForNext;
    /**
     * Set when an upload is queued and cleared by every status event, success or failure; in
     * between, action clicks are ignored.
     */
    public boolean submitting;
    /**
     * Tracks the open remove dialog so a new reset click can dismiss it before opening another.
     */
    public RemoveSignatureDialog removeDialog;
    /**
     * Holds a strong reference to the Picasso target, because Picasso keeps targets only weakly
     * and the callback could otherwise be collected before the bitmap arrives.
     */
    private SignatureBitmapCallback signatureCallback;

    static {
        UNSET = 0;
    }

    public SignatureSheetFragment() {
        super(1);
    }

    /**
     * Does nothing when ride or tracker is null or the status is anything other than the two
     * accepted values. The fields are set on the new instance before show(), so they are in place
     * when onViewCreated runs.
     */
    public static void showSignatureSheet(PendingRide ride, DriverViewModel rideTracker, FragmentActivity activity) {
        if (ride == null) return;
        if (rideTracker == null) return;

        String status = ride.getStatus();
        if (status != null && (status.equals("in_progress") || status.equals("arriving"))) {
            SignatureSheetFragment fragment = new SignatureSheetFragment();
            fragment.ride = ride;
            fragment.rideTracker = rideTracker;
            fragment.show(activity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Attaches SheetShowListener so the sheet is stretched to screen height and expanded each
        // time it is shown.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnShowListener(new SheetShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_signature, container, false);
        // Id of the view currently looked up, reported when it is missing
        int missingId = R.id.action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.action_button);
        if (actionButton != null) {
            missingId = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
            if (bottomLayout != null) {
                missingId = R.id.bottomSheetHandleView;
                BottomSheetHandleView handleView = (BottomSheetHandleView) ViewBindings.findChildViewById(view,
                        R.id.bottomSheetHandleView);
                if (handleView != null) {
                    missingId = R.id.close_button;
                    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.close_button);
                    if (closeButton != null) {
                        missingId = R.id.message;
                        CustomTypefaceTextView message = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                R.id.message);
                        if (message != null) {
                            missingId = R.id.reset;
                            CustomTypefaceTextView reset = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                    R.id.reset);
                            if (reset != null) {
                                missingId = R.id.signature;
                                SignaturePad signaturePad = (SignaturePad) ViewBindings.findChildViewById(view,
                                        R.id.signature);
                                if (signaturePad != null) {
                                    missingId = R.id.signature_illustration;
                                    ImageView illustration = (ImageView) ViewBindings.findChildViewById(view,
                                            R.id.signature_illustration);
                                    if (illustration != null) {
                                        missingId = R.id.skip;
                                        CustomTypefaceTextView skip = (CustomTypefaceTextView) ViewBindings
                                                .findChildViewById(view, R.id.skip);
                                        if (skip != null) {
                                            missingId = R.id.subtitle;
                                            CustomTypefaceTextView subtitle = (CustomTypefaceTextView) ViewBindings
                                                    .findChildViewById(view, R.id.subtitle);
                                            if (subtitle != null) {
                                                missingId = R.id.title;
                                                CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings
                                                        .findChildViewById(view, R.id.title);
                                                if (title != null) {
                                                    missingId = R.id.top_bar_layout;
                                                    RelativeLayout topBarLayout = (RelativeLayout) ViewBindings
                                                            .findChildViewById(view, R.id.top_bar_layout);
                                                    if (topBarLayout != null) {
                                                        missingId = R.id.top_layout;
                                                        LinearLayout topLayout = (LinearLayout) ViewBindings
                                                                .findChildViewById(view, R.id.top_layout);
                                                        if (topLayout != null) {
                                                            // The layout's root element must be a LinearLayout
                                                            // for this cast.
                                                            LinearLayout root = (LinearLayout) view;
                                                            binding = new SignatureBinding(root, actionButton,
                                                                    bottomLayout, handleView, closeButton, message,
                                                                    reset, signaturePad, illustration, skip, subtitle,
                                                                    title, topBarLayout, topLayout);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the view whose lookup returned null; for example, it is R.id.skip when
        // only the skip view is absent.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        repository = DriverRepository.getInstance();

        // Uses the same two statuses accepted by showSignatureSheet. A null status, or any other
        // value, calls dismiss() while the view is alive.
        RideManager.getInstance().rideStatusData.observe(getViewLifecycleOwner(), (Observer<RideStatus>) rd -> {
            // A null value or null status also closes the sheet, because there is no state to
            // check.
            if (rd == null || rd.getStatus() == null) {
                dismiss();
                return;
            }
            if (!rd.getStatus().equals("in_progress") && !rd.getStatus().equals("arriving")) {
                dismiss();
            }
        });

        binding.resetButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.skipButton.setOnClickListener(this);

        // The click listeners are already set. Without a ride there are no signature types, so dismiss()
        // runs before the upload observer is added.
        if (ride == null) {
            dismiss();
            return;
        }

        // Assumed non-null, since showCurrentSignatureType reads its size right after.
        signatureTypes = ride.getSignatureTypes();

        // Every event clears submitting, but only true moves to the next type. A false event keeps
        // currentIndex, so the same type can be submitted again.
        repository.statusEvents.observe(getViewLifecycleOwner(), (Observer<Boolean>) b -> {
            submitting = false;
            if (b) {
                currentIndex++;
                waitingForNext = false;
                showCurrentSignatureType();
            }
        });

        // Shows index 0. A ride with no types finishes here at once, since 0 >= 0.
        showCurrentSignatureType();
        // Starting, finishing or clearing a drawing refreshes the action button, so its state
        // follows the pad.
        binding.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                updateSubmitButton();
            }

            @Override
            public void onSigned() {
                updateSubmitButton();
            }

            @Override
            public void onClear() {
                updateSubmitButton();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding is what the helper classes' null checks rely on after the view is
        // gone.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the label and enabled state. With 3 types, index 2 shows the complete text and indexes
     * 0 and 1 show the next-signature text.
     */
    public void updateSubmitButton() {
        if (binding == null) return;

        Context context = getContext();
        if (context == null) return;

        int textResId = currentIndex == signatureTypes.size() - 1
                ? R.string.bottom_sheet_dialog_signature_button_complete
                : R.string.bottom_sheet_dialog_signature_button_next_signature;
        binding.actionButton.setText(getString(textResId));

        // The button is disabled and tinted only while signaturePad.isEmpty() is true and waitingForNext is
        // false. In every other case the tint is cleared and the button is enabled.
        if (binding.signaturePad.isEmpty() && !waitingForNext) {
            // The disabled color is laid over the existing background; the else branch removes it
            // again.
            binding.actionButton.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.colorGoOnlineButtonDisabled), PorterDuff.Mode.SRC_ATOP);
            binding.actionButton.setEnabled(false);
        } else {
            binding.actionButton.getBackground().clearColorFilter();
            binding.actionButton.setEnabled(true);
        }
    }

    public final void showCurrentSignatureType() {
        if (ride == null) return;
        // One ride-wide flag decides the skip button's visibility and the subtitle wording for
        // every type.
        boolean required = ride.isSignatureRequired();
        if (binding != null) {
            binding.skipButton.setVisibility(required ? View.GONE : View.VISIBLE);
            // The pad is cleared before each type so the previous drawing is not carried over.
            binding.signaturePad.clear();
        }
        // Past the last type, the ride is advanced only when a pending ride exists and the target
        // status is exactly "in_progress". dismiss() is called either way.
        if (currentIndex >= signatureTypes.size()) {
            // Do work if all signatures are completed
            RideStatus status = RideManager.getInstance().rideStatusData.getValue();
            // A missing status or pending ride skips the advance but still dismisses the sheet.
            if (status != null && status.getPendingRide() != null) {
                String targetStatus = status.getTargetStatus();
                if (targetStatus != null && targetStatus.equals("in_progress")) {
                    RideManager.getInstance().advanceRideStatus(rideTracker);
                }
            }
            dismiss();
            return;
        }
        // Refreshed after the clear above, so the label matches the new index.
        updateSubmitButton();
        SignatureType type = signatureTypes.get(currentIndex);
        if (binding != null) {
            binding.title.setText(type.getTitle());
            binding.message.setText(type.getDescription());
            // The position shown is 1-based: index 1 of 3 types formats as 2 and 3.
            binding.subtitle.setText(getString(required
                    ? R.string.bottom_sheet_dialog_signature_required
                    : R.string.bottom_sheet_dialog_signature_recommended,
                    currentIndex + 1, signatureTypes.size()));
        }

        String typeString = type.getType();
        String sigUrl = ride.getRiderSignatureUrl();
        // Only a "rider" type with a non-empty stored URL loads an image. The download runs
        // asynchronously and lands in the pad through SignatureBitmapCallback.
        if (typeString != null && typeString.equals("rider") && !TextUtils.isEmpty(sigUrl)) {
            SignatureBitmapCallback callback = new SignatureBitmapCallback(this);
            // Keeps the target reachable while Picasso holds only a weak reference to it.
            signatureCallback = callback;
            Picasso.get()
                    .load(sigUrl)
                    .into(callback);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reset) {
            // Ignored while signaturePad.isEmpty() is true. Any earlier remove dialog is dismissed first,
            // so at most one is open.
            if (binding == null || binding.signaturePad.isEmpty()) return;

            if (removeDialog != null) {
                removeDialog.dismiss();
                removeDialog = null;
            }
            // RideEventHandler wraps this fragment and receives the dialog's choice.
            removeDialog = new RemoveSignatureDialog(getContext());
            removeDialog.listener = new RideEventHandler(this);
            removeDialog.show();

        } else if (view.getId() == R.id.skip) {
            // Skipping moves on without uploading; on the last type it finishes the flow just as a
            // successful upload would.
            currentIndex++;
            showCurrentSignatureType();

        } else if (view.getId() == R.id.action_button) {
            // Ignored while the pad is empty or an upload is already in flight.
            if (binding.signaturePad.isEmpty() || this.submitting) return;

            Bitmap bitmap = binding.signaturePad.getSignatureBitmap();
            String type = signatureTypes.get(currentIndex).getType();
            // Set before the request is queued, so a second tap is ignored until a status event
            // arrives.
            submitting = true;

            ride.getId();

            DriverRepository repository = this.repository;
            DriverViewModel tracker = rideTracker;
            String rideId = ride.getId();
            // An error with the try-again title and an empty message, handed to the upload
            // callback.
            CustomResponseError error = new CustomResponseError(getString(R.string.dialog_error_title_please_try_again),
                    "");
            // The signature is sent as a data URI string along with the ride id and type. Moving
            // to the next type then waits for statusEvents, observed in onViewCreated.
            String encoded = ImageUtils.bitmapToDataUri(bitmap);
            encoded.length();
            repository.api.uploadSignature(rideId, encoded, type)
                    .enqueue(new UploadSignatureCallback(repository, tracker, true, true, error, rideId, type));
        }
    }
}
