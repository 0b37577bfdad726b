/*
 * Shows one service fee as a row with a name and a formatted amount. The constructor inflates
 * view_fee_item, adds it as a child and binds its name and total text views into a FeeItemBinding.
 * If either view is absent, construction throws. setServiceFee then fills both texts from a
 * ServiceFee.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FeeItemBinding;
import com.cybedex.common.model.api.ServiceFee;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

public class FeeItemView extends ConstraintLayout
{
    public FeeItemBinding binding;



    public FeeItemView(Context context)
    {
        super(context);

        // With attachToRoot false, the layout's own root is returned, so it can be cast for the
        // binding; addView then attaches it.
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_fee_item,
                        this,
                        false);

        addView(view);

        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.name;
        CustomTypefaceTextView nameText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.name);
        if (nameText != null)
        {
            missingId = R.id.total;
            CustomTypefaceTextView totalText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.total);
            if (totalText != null)
            {
                binding = new FeeItemBinding((ConstraintLayout) view, nameText, totalText);
                return;
            }
        }

        // This is reached only when a lookup failed, and missingId names the child that was
        // absent. For example, if name is found but total is not, the message names total.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public void setServiceFee(final ServiceFee serviceFee)
    {
        // A null fee leaves both texts as they were.
        if (serviceFee == null)
        {
            return;
        }

        String name = serviceFee.getTitle();
        Double total = serviceFee.getAmount();

        binding.nameText.setText(name);
        binding.totalText.setText(CurrencyFormatter.format(total));
    }
}
