/*
 * Inflates fragment_referral_onboarding_page and binds its illustration, title, two subtitles and
 * two buttons. All six are required. Each lookup is nested inside the previous one's success. The
 * root is returned as a LinearLayout only when every view was found; otherwise one exception names
 * the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

/**
 * Views of fragment_referral_onboarding_page: the illustration, the three texts and the two
 * buttons, of which a page shows one.
 */
public final class FragmentReferralOnboardingPageBinding {

    public final LinearLayout root;
    public final ImageView illustration;
    public final CustomTypefaceTextView title;
    public final CustomTypefaceTextView subtitle1;
    public final CustomTypefaceTextView subtitle2;
    public final Button buttonInviteFriends;
    public final Button buttonMoreDetails;

    public FragmentReferralOnboardingPageBinding(LinearLayout root, ImageView illustration,
            CustomTypefaceTextView title, CustomTypefaceTextView subtitle1, CustomTypefaceTextView subtitle2,
            Button buttonInviteFriends, Button buttonMoreDetails) {
        this.root = root;
        this.illustration = illustration;
        this.title = title;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.buttonInviteFriends = buttonInviteFriends;
        this.buttonMoreDetails = buttonMoreDetails;
    }

    public static FragmentReferralOnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params for that parent while
        // returning the root itself, not the parent.
        View view = inflater.inflate(R.layout.fragment_referral_onboarding_page, parent, false);
        if (attachToParent) {
            // Attaching happens by hand before any lookup, so a failed lookup still leaves the
            // view in the parent. parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        // missingId is updated before every lookup, so at any failure it holds the id that just
        // came back null.
        int missingId = R.id.illustration;
        ImageView illustration = ViewBindings.findChildViewById(view, missingId);
        if (illustration != null) {
            missingId = R.id.title;
            CustomTypefaceTextView title = ViewBindings.findChildViewById(view, missingId);
            if (title != null) {
                missingId = R.id.subtitle1;
                CustomTypefaceTextView subtitle1 = ViewBindings.findChildViewById(view, missingId);
                if (subtitle1 != null) {
                    missingId = R.id.subtitle2;
                    CustomTypefaceTextView subtitle2 = ViewBindings.findChildViewById(view, missingId);
                    if (subtitle2 != null) {
                        missingId = R.id.button_invite_friends;
                        Button buttonInviteFriends = ViewBindings.findChildViewById(view, missingId);
                        if (buttonInviteFriends != null) {
                            missingId = R.id.button_more_details;
                            Button buttonMoreDetails = ViewBindings.findChildViewById(view, missingId);
                            if (buttonMoreDetails != null) {
                                // The cast requires the layout's root to be a LinearLayout.
                                return new FragmentReferralOnboardingPageBinding((LinearLayout) view, illustration,
                                        title, subtitle1, subtitle2, buttonInviteFriends, buttonMoreDetails);
                            }
                        }
                    }
                }
            }
        }
        // Example: with illustration and title present but subtitle1 absent, the third lookup
        // returns null. missingId still holds R.id.subtitle1, so the message names subtitle1 and
        // the later views are never searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
