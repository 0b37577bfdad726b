/*
 * Bottom-sheet price row that inflates its layout directly, binds the required icon and price
 * children, and shows a currency-formatted price.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.ImageTitleBinding;
import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

public class RidePriceView extends ConstraintLayout {
    public ImageTitleBinding binding;

    public RidePriceView(Context context) {
        super(context);

        // Uses a LayoutInflater from its own context and adds the root with attachToRoot false, so
        // the root becomes the single child.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_sheet_ride_price, this, false);
        addView(view);

        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            throw missingView(view, R.id.icon);
        }
        CustomTypefaceTextView price = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.price);
        if (price == null) {
            throw missingView(view, R.id.price);
        }
        // Only the price is written later; the icon keeps what the layout gives it.
        binding = new ImageTitleBinding((ConstraintLayout) view, icon, price);
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * A null price is formatted as 0 rather than clearing the text.
     */
    public void setPrice(@Nullable Double price) {
        if (price == null) {
            price = 0d;
        }

        binding.price.setText(CurrencyFormatter.format(price));
    }
}
