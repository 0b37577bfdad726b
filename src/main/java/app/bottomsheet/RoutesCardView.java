/*
 * Builds the routes card by inflating its layout into itself and looking up the subtitle and the
 * button, failing at once if either is missing. The button is wired to an OpenRidesClickListener
 * that holds this card. setRoutes can then be called at any time to rewrite the subtitle with the
 * route count.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Route;

import java.util.List;

import app.ui.views.BaseView;

/**
 * The routes card of the home sheet: how many work routes the driver has, and a button that opens
 * the route request screen.
 */
public class RoutesCardView extends BaseView {

    public final CustomTypefaceTextView subtitle;

    public RoutesCardView(Context context) {
        super(context);
        // attachToRoot is false, so the inflated layout is returned and then attached by addView.
        View view = getInflater().inflate(R.layout.view_routes_card, this, false);
        addView(view);
        subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
        AppCompatButton button = ViewBindings.findChildViewById(view, R.id.button);
        if (subtitle == null || button == null) {
            // When both views are missing, the subtitle is the one named in the message.
            int id = subtitle == null ? R.id.subtitle : R.id.button;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        button.setOnClickListener(new OpenRidesClickListener(this));
    }

    public void setRoutes(List<Route> routes) {
        // A null list counts as zero. count is passed twice, once to choose the plural form and
        // once to fill in the number, so three routes gives the plural form with 3 in it.
        int count = routes == null ? 0 : routes.size();
        subtitle.setText(getResources().getQuantityString(R.plurals.bottom_sheet_routes, count, count));
    }
}
