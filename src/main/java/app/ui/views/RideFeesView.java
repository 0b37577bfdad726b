/*
 * Inflates the ride fees layout and binds five children (icon, fee list, title, total title and
 * total), throwing on the first one missing. setServiceFees rebuilds the fee list from the given
 * fees, leaving out tollway entries, and setFeesAmount writes the formatted total.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.model.api.ServiceFee;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.util.List;
import java.util.Objects;

import app.binding.RideFeesBinding;
import formatting.CurrencyFormatter;

public class RideFeesView extends ConstraintLayout {

    public RideFeesBinding binding;

    public RideFeesView(Context context) {
        super(context);
        var view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_sheet_ride_fees, this, false);
        addView(view);
        // id tracks the lookup in progress, so the exception message names the first missing
        // child.
        int id = R.id.icon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = R.id.service_fees;
            LinearLayout serviceFees = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.service_fees);
            if (serviceFees != null) {
                id = R.id.title;
                CustomTypefaceTextView title = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    id = R.id.title_total;
                    CustomTypefaceTextView titleTotal = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title_total);
                    if (titleTotal != null) {
                        id = R.id.total;
                        CustomTypefaceTextView total = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.total);
                        if (total != null) {
                            // The cast needs the layout's root to be a ConstraintLayout.
                            binding = new RideFeesBinding((ConstraintLayout) view, icon, serviceFees, title, titleTotal, total);
                            return;
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the id that failed to resolve.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setFeesAmount(Double amount) {
        ((CustomTypefaceTextView) binding.total).setText(CurrencyFormatter.format(amount));
    }

    public void setServiceFees(List<ServiceFee> fees) {
        // A null list leaves the rows already shown in place. An empty list clears them.
        if (fees == null) return;
        ((LinearLayout) binding.serviceFees).removeAllViews();
        for (var fee : fees) {
            // Objects.equals lets a fee with a null type through as a row. Types booking, tollway
            // and airport give two rows.
            if (!Objects.equals(fee.getType(), "tollway")) {
                var view = new FeeItemView(getContext());
                view.setServiceFee(fee);
                ((LinearLayout) binding.serviceFees).addView(view);
            }
        }
        // The rows are rebuilt before the redraw is requested.
        invalidate();
    }
}
