package app.ui.screens;

import android.view.View;

import com.cybedex.common.ui.base.BaseActivity;

public class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click goes to the activity's network-error snackbar, always with false, which hides
     * it.
     */
    @Override
    public void onClick(View view) {
        BaseActivity.showNetworkErrorSnackbar(activity, false);
    }
}
