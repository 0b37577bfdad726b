package app.rides;

import android.view.View;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.driver2.R;

/**
 * Click handler for the request button; keeps the fragment to resolve its string resources.
 */
public final class RequestClickListener implements View.OnClickListener {
    public final RequestRouteFragment fragment;

    @Override
    public final void onClick(View view) {
        new CustomResponseError(this.fragment.getString(R.string.dialog_error_title_please_try_again), "");
    }

    public RequestClickListener(RequestRouteFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
