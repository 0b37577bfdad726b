/*
 * Shows a ride total as one line of text. The constructor inflates view_bottom_sheet_ride_total,
 * adds it as a child and binds its total text view, throwing with the resource name if that view
 * is absent. setTotal formats an amount into the bottom_sheet_ride_total string.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SingleTextBinding;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

public class TotalView extends ConstraintLayout
{
    public SingleTextBinding binding;


    public TotalView(final Context context)
    {
        super(context);

        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_bottom_sheet_ride_total,
                        this,
                        false);

        addView(view);

        CustomTypefaceTextView totalText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.total);
        if (totalText == null)
        {
            String resourceName = view.getResources().getResourceName(R.id.total);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to ConstraintLayout here, so the layout's root must be one.
        binding = new SingleTextBinding((ConstraintLayout) view, totalText);
    }


    public void setTotal(Double total)
    {
        // There is no null check: total goes to CurrencyFormatter as given, and the result fills
        // the string's format argument.
        String totalFormatted = CurrencyFormatter.format(total);
        String title = getResources().getString(R.string.bottom_sheet_ride_total, totalFormatted);
        binding.total.setText(title);
    }
}
