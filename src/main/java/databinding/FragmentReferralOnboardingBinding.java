/*
 * Inflates fragment_referral_onboarding and binds the pager, its dot tabs and the three navigation
 * buttons. Lookups run in a fixed nested order: view_pager, dots, btn_previous, btn_next,
 * btn_finish. Each step is reached only if the one before found its view. missingId follows along,
 * so the thrown exception names the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cybedex.driver2.R;

/**
 * Views of fragment_referral_onboarding: the page pager, its dots and the Previous, Next and
 * Finish buttons.
 */
public final class FragmentReferralOnboardingBinding {

    public final LinearLayout root;
    public final ViewPager2 viewPager;
    public final TabLayout dots;
    public final Button btnPrevious;
    public final Button btnNext;
    public final Button btnFinish;

    public FragmentReferralOnboardingBinding(LinearLayout root, ViewPager2 viewPager, TabLayout dots,
            Button btnPrevious, Button btnNext, Button btnFinish) {
        this.root = root;
        this.viewPager = viewPager;
        this.dots = dots;
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;
        this.btnFinish = btnFinish;
    }

    public static FragmentReferralOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the root get layout params fitted to that
        // parent while the inflated root stays the return value.
        View view = inflater.inflate(R.layout.fragment_referral_onboarding, parent, false);
        if (attachToParent) {
            // The view is added before the lookups, so if a child is missing the exception is
            // thrown with the view already in the parent. parent must be non-null when
            // attachToParent is true.
            parent.addView(view);
        }
        int missingId = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, missingId);
        if (viewPager != null) {
            missingId = R.id.dots;
            TabLayout dots = ViewBindings.findChildViewById(view, missingId);
            if (dots != null) {
                missingId = R.id.btn_previous;
                Button btnPrevious = ViewBindings.findChildViewById(view, missingId);
                if (btnPrevious != null) {
                    missingId = R.id.btn_next;
                    Button btnNext = ViewBindings.findChildViewById(view, missingId);
                    if (btnNext != null) {
                        missingId = R.id.btn_finish;
                        Button btnFinish = ViewBindings.findChildViewById(view, missingId);
                        if (btnFinish != null) {
                            // The cast requires the layout's root to be a LinearLayout.
                            return new FragmentReferralOnboardingBinding((LinearLayout) view, viewPager, dots,
                                    btnPrevious, btnNext, btnFinish);
                        }
                    }
                }
            }
        }
        // Example: if dots and view_pager exist but btn_previous does not, missingId was set to
        // btn_previous just before its lookup, so the message names btn_previous.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
