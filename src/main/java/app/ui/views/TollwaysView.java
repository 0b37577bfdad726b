/*
 * Shows a ride's tollway charges: a total plus one row per tollway fee. The constructor inflates
 * view_bottom_sheet_ride_tollways, adds it as a child and binds five required views in order,
 * throwing with the name of the first missing one. setRide and setTollwaysAmount fill the total.
 * setTollwaysFees rebuilds the rows from fees whose type is tollway, which is exactly the set
 * RideReceiptView leaves out.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RideTollwaysBinding;
import com.cybedex.common.model.api.ServiceFee;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Ride;

import java.util.List;
import java.util.Objects;

import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

public class TollwaysView extends ConstraintLayout
{
    public RideTollwaysBinding binding;



    public TollwaysView(Context context)
    {
        super(context);

        // With attachToRoot false, the returned root is cast to ConstraintLayout for the binding
        // and then attached by addView.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_bottom_sheet_ride_tollways,
                        this,
                        false);

        addView(view);

        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.icon;
        // The lookups are chained so missingId names the first absent child. For example, with
        // icon and title present but title_total absent, the message names title_total.
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (iconView != null)
        {
            missingId = R.id.title;
            CustomTypefaceTextView titleText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
            if (titleText != null)
            {
                missingId = R.id.title_total;
                CustomTypefaceTextView titleTotalText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title_total);
                if (titleTotalText != null)
                {
                    missingId = R.id.tollways_fees;
                    LinearLayout tollwaysFeesLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tollways_fees);
                    if (tollwaysFeesLayout != null)
                    {
                        missingId = R.id.total;
                        CustomTypefaceTextView totalText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.total);
                        if (totalText != null)
                        {
                            binding = new RideTollwaysBinding((ConstraintLayout) view, iconView, titleText,
                                    titleTotalText, tollwaysFeesLayout, totalText);
                            return;
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public void setRide(Ride ride)
    {
        if (ride != null)
        {
            // A null ride leaves the total unchanged, but a ride with a null tollway amount still
            // passes that null to the formatter.
            setTollwaysAmount(ride.getTollwaysAmount());
        }
    }


    /**
     * Unlike the null-checked setters, this passes the amount to CurrencyFormatter exactly as
     * given.
     */
    public void setTollwaysAmount(Double amount)
    {
        ((CustomTypefaceTextView) binding.totalText).setText(CurrencyFormatter.format(amount));
    }


    /**
     * Replaces the tollway fee rows. A null list changes nothing. Elements must be non-null because getType() is called on each one.
     */
    public void setTollwaysFees(List<ServiceFee> serviceFees)
    {
        if (serviceFees != null)
        {
            // Old rows are cleared first, so calling this twice does not duplicate rows.
            binding.tollwaysFees.removeAllViews();
            for (ServiceFee serviceFee : serviceFees)
            {
                // Show only tollways
                if (!Objects.equals(serviceFee.getType(), "tollway"))
                {
                    continue;
                }

                // A fee with a null type fails the tollway test and is skipped. Each kept fee gets
                // its own FeeItemView in list order.
                FeeItemView view = new FeeItemView(getContext());
                view.setServiceFee(serviceFee);
                binding.tollwaysFees.addView(view);
            }

            // Requests a redraw after the rows change.
            invalidate();
        }
    }
}
