package app.ui.screens;

import android.view.View;

import com.cybedex.common.ui.base.BaseActivity;

public class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click is forwarded to the activity's static handler, always with false.
     */
    @Override
    public void onClick(View view) {
        BaseActivity.onClick(activity, false);
    }
}
