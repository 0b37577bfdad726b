/*
 * Inflates the status row into itself, binds its title, subtitle and button, and sends button
 * clicks to the sheet listener with id 5 and the stored driver. setDriver chooses the title from
 * the driver's status and shows the button only when online. setJobs fills the subtitle with a
 * pluralised ride count. The driver passed with a click is null until setDriver has run.
 */
package bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Driver;

import app.ui.views.BottomSheetItemView;

/**
 * The driver's own row of the home sheet: online, connecting or offline, how many rides are
 * lined up, and while online the button that goes offline (reported as button 5).
 */
public class DriverStatusView extends BottomSheetItemView {

    public final CustomTypefaceTextView title;
    public final CustomTypefaceTextView subtitle;
    public final AppCompatButton button;
    public Driver driver;

    public DriverStatusView(Context context) {
        super(context);
        // The layout is inflated with attachToRoot false and then added, so its root becomes a
        // child of this view.
        View view = getInflater().inflate(R.layout.view_driver_status, this, false);
        addView(view);
        title = ViewBindings.findChildViewById(view, R.id.title);
        subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
        button = ViewBindings.findChildViewById(view, R.id.button);
        if (title == null || subtitle == null || button == null) {
            // Reports the first missing view in the order title, subtitle, button, so the
            // exception names a single id even when several are absent.
            int id = title == null ? R.id.title : subtitle == null ? R.id.subtitle : R.id.button;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getListener() != null) {
            getListener().onButtonClick(5, driver);
        }
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
        int status = driver.getDriverStatus();
        if (status == Driver.Status.ONLINE) {
            title.setText(R.string.bottom_sheet_driver_online);
        } else if (status == Driver.Status.CONNECTING) {
            title.setText(R.string.bottom_sheet_driver_connecting);
        } else {
            title.setText(R.string.bottom_sheet_driver_offline);
        }
        button.setVisibility(status == Driver.Status.ONLINE ? VISIBLE : GONE);
    }

    public void setJobs(int jobs) {
        // The count both picks the plural form and fills the format argument: setJobs(1) gives the
        // singular string with 1, and setJobs(3) gives the plural form with 3.
        subtitle.setText(getResources().getQuantityString(R.plurals.bottom_sheet_jobs, jobs, jobs));
    }
}
