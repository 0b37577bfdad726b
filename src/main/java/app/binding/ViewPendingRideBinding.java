/*
 * Keeps the address, amount and time texts, the icon and the two buttons of a pending ride card as
 * final fields set once, while the root layout is dropped. The two buttons share a type, so button
 * must be passed before cancelButton or their roles swap.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_pending_ride: pickup time, ride type icon, address, amount and the two buttons.
 */
public final class ViewPendingRideBinding {

    public final CustomTypefaceTextView address;
    public final CustomTypefaceTextView amount;
    public final AppCompatButton button;
    public final AppCompatButton cancelButton;
    public final ImageView icon;
    public final CustomTypefaceTextView time;

    public ViewPendingRideBinding(ConstraintLayout root, CustomTypefaceTextView address, CustomTypefaceTextView amount,
            AppCompatButton button, AppCompatButton cancelButton, ImageView icon, CustomTypefaceTextView time) {
        this.address = address;
        this.amount = amount;
        this.button = button;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.time = time;
    }
}
