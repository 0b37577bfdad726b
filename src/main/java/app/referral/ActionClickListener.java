/*
 * One click handler shared by three screens. The action code given at construction picks the
 * behaviour and the cast of target: 0 steps the onboarding pager back a page, 1 accepts the ride
 * on RideRequestActivity, and any other code opens a date picker for a DateEntryFieldView. A
 * target of the wrong type for its code throws ClassCastException on click.
 */
package app.referral;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import databinding.FragmentReferralOnboardingBinding;
import app.bottomsheet.DobDateSetListener;
import app.session.TimeProvider;

import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.RideRequestActivity;
import com.cybedex.driver2.view.DateEntryFieldView;

import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                OnboardingFragment onboardingFragment = (OnboardingFragment) target;
                int currentPage = onboardingFragment.currentPage;
                // Clamps at the first page: from page 2 the pager goes to 1, and from page 0 it
                // stays at 0.
                if (currentPage > 0) {
                    onboardingFragment.currentPage = currentPage - 1;
                }
                FragmentReferralOnboardingBinding onboardingBinding = onboardingFragment.binding;
                // Binding is null once the view is gone; the page index and button state still
                // update then.
                if (onboardingBinding != null) {
                    ViewPager2 viewPager2 = onboardingBinding.viewPager;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(onboardingFragment.currentPage, true);
                    }
                }
                onboardingFragment.updateButtonState();
                return;
            }
            case 1: {
                RideRequestActivity rideRequestActivity = (RideRequestActivity) target;
                rideRequestActivity.acceptRide();
                return;
            }
            default: {
                DateEntryFieldView dateEntryFieldView = (DateEntryFieldView) target;
                BaseActivity activity = dateEntryFieldView.getActivity();
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DobDateSetListener(dateEntryFieldView), instance.get(1), instance.get(2), instance.get(5));
                // Caps selection at the current time from TimeProvider, so no future date can be
                // picked.
                datePickerDialog.getDatePicker().setMaxDate(TimeProvider.getInstance().currentTimeMillis());
                datePickerDialog.show();
                // Open the year list right away
                datePickerDialog.getDatePicker().getTouchables().get(0).performClick();
                return;
            }
        }
    }
}
