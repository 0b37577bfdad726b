/*
 * Shows a ride receipt: labelled base, distance, time, tip and waiting amounts, plus a list of
 * service fee rows. The constructor inflates view_bottom_sheet_ride_receipt, adds it as a child
 * and looks up thirteen required children one after another. The first missing child aborts
 * construction with its resource name. setServiceFees rebuilds the fee list with one FeeItemView
 * per fee whose type is not tollway. Tollway fees are left for another view.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewBottomSheetRideReceiptBinding;
import com.cybedex.common.model.api.ServiceFee;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.util.List;
import java.util.Objects;

import androidx.viewbinding.ViewBindings;

public class RideReceiptView extends ConstraintLayout
{
    /**
     * Assigned only after every lookup succeeds, so a view that finished construction always has a
     * non-null binding.
     */
    public ViewBottomSheetRideReceiptBinding binding;



    public RideReceiptView(Context context)
    {
        super(context);

        // Inflated with attachToRoot false, so the returned view is the layout root rather than
        // this view. The root must be a ConstraintLayout for the cast when binding.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_bottom_sheet_ride_receipt,
                        this,
                        false);

        // After construction, the inflated root is this view's only child, so the receipt sits one
        // level inside this ConstraintLayout.
        addView(view);

        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.base;
        // Each lookup runs only when every earlier one succeeded, and missingId is set just before
        // it. On failure it therefore names exactly the absent child. For example, if base and
        // distance exist but icon does not, it holds R.id.icon.
        CustomTypefaceTextView baseText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.base);
        if (baseText != null)
        {
            missingId = R.id.distance;
            CustomTypefaceTextView distanceText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.distance);
            if (distanceText != null)
            {
                missingId = R.id.icon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (iconView != null)
                {
                    missingId = R.id.service_fees;
                    // service_fees is a LinearLayout; setServiceFees adds the fee rows into it
                    // through binding.serviceFees.
                    LinearLayout serviceFeesLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.service_fees);
                    if (serviceFeesLayout != null)
                    {
                        missingId = R.id.time;
                        CustomTypefaceTextView timeText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.time);
                        if (timeText != null)
                        {
                            missingId = R.id.tip;
                            CustomTypefaceTextView tipText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.tip);
                            if (tipText != null)
                            {
                                missingId = R.id.title;
                                CustomTypefaceTextView titleText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (titleText != null)
                                {
                                    missingId = R.id.title_base;
                                    CustomTypefaceTextView titleBaseText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                            R.id.title_base);
                                    if (titleBaseText != null)
                                    {
                                        missingId = R.id.title_distance;
                                        CustomTypefaceTextView titleDistanceText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                                R.id.title_distance);
                                        if (titleDistanceText != null)
                                        {
                                            missingId = R.id.title_time;
                                            CustomTypefaceTextView titleTimeText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                                    R.id.title_time);
                                            if (titleTimeText != null)
                                            {
                                                missingId = R.id.title_tip;
                                                CustomTypefaceTextView titleTipText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                                        R.id.title_tip);
                                                if (titleTipText != null)
                                                {
                                                    missingId = R.id.title_waiting;
                                                    CustomTypefaceTextView titleWaitingText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                                            R.id.title_waiting);
                                                    if (titleWaitingText != null)
                                                    {
                                                        missingId = R.id.waiting_amount;
                                                        CustomTypefaceTextView waitingAmountText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                                                R.id.waiting_amount);
                                                        if (waitingAmountText != null)
                                                        {
                                                            // The argument order must match the binding's
                                                            // constructor, because each bound field takes the
                                                            // view passed in its position.
                                                            binding = new ViewBottomSheetRideReceiptBinding((ConstraintLayout) view, baseText,
                                                                    distanceText, iconView, serviceFeesLayout, timeText, tipText,
                                                                    titleText, titleBaseText, titleDistanceText, titleTimeText,
                                                                    titleTipText, titleWaitingText, waitingAmountText);
                                                            return;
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

        // Reached only when some lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Replaces the fee rows, so a list bound again shows each fee once. A null list changes
     * nothing. Elements must be non-null because getType() is called on each
     * one. Tollway fees are listed by TollwaysView instead.
     */
    public void setServiceFees(List<ServiceFee> serviceFees)
    {
        if (serviceFees != null)
        {
            // Clearing first makes the shown rows depend only on this list. An empty list leaves
            // the section empty.
            binding.serviceFees.removeAllViews();
            // Rows are appended in the list's order.
            for (ServiceFee serviceFee : serviceFees)
            {
                // Tollways are not listed among the service fees
                if (Objects.equals(serviceFee.getType(), "tollway"))
                {
                    continue;
                }

                // Each fee gets its own FeeItemView, which inflates its own row. For example,
                // three fees with one tollway among them give two rows.
                FeeItemView view = new FeeItemView(getContext());
                view.setServiceFee(serviceFee);
                binding.serviceFees.addView(view);
            }

            // Requests a redraw once the set of children has changed.
            invalidate();
        }
    }
}
