/*
 * Inflates the jobs header into itself, fails at once when the title view is absent, and writes a
 * pluralised ride count into that title.
 */
package bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.ui.views.BaseView;

/**
 * Heads the home sheet's list of the driver's rides with how many there are.
 */
public class JobsView extends BaseView {

    public final CustomTypefaceTextView title;

    public JobsView(Context context) {
        super(context);
        View view = getInflater().inflate(R.layout.view_jobs, this, false);
        addView(view);
        title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title));
        }
    }

    public void setJobs(Integer jobs) {
        // A null count shows as zero, so setJobs(null) renders the plural string filled with 0
        // instead of failing while unboxing.
        int count = jobs == null ? 0 : jobs;
        title.setText(getResources().getQuantityString(R.plurals.bottom_sheet_jobs, count, count));
    }
}
