/*
 * Builds a referral users card. The constructor inflates the card layout, finds thirteen child
 * views one by one and throws a NullPointerException naming the first missing one. When all are
 * found, it wraps the card root and those views in a UsersRegisteredBinding. It then sets the day
 * streak and most daily signups to 0 through two private setters and writes fixed text into the
 * two reward fields. The binding field is public, so other code can reach the arc progress view,
 * the see-all-levels button and the other views once construction has finished.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cybedex.driver2.R;

import app.binding.UsersRegisteredBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Card showing the registered referral users, streaks and rewards.
 */
public class ReferralUsersRegisteredView extends ConstraintLayout {

    /**
     * Assigned only when all thirteen lookups succeed. If any fails, the constructor throws before
     * this is set, so no instance is returned with a null binding.
     */
    public UsersRegisteredBinding binding;

    public ReferralUsersRegisteredView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching and then added with addView, so the card becomes this
        // layout's only child. The binding casts it to MaterialCardView, so the layout's root must
        // be of that type or construction fails with a ClassCastException.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_referral_users_registered, this, false);
        addView(root);

        // Before each lookup, the id about to be searched is stored in id. When a lookup returns
        // null, control leaves the nested ifs and the throw at the end reads that id. For example,
        // a layout without divider2 stops at that step, after the four earlier views were found,
        // and the message names divider2.
        int id = R.id.day_streak;
        CustomTypefaceTextView dayStreak = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.day_streak);
        if (dayStreak != null) {
            id = R.id.day_streak_title;
            CustomTypefaceTextView dayStreakTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                    R.id.day_streak_title);
            if (dayStreakTitle != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(root, R.id.divider);
                if (divider != null) {
                    id = R.id.divider2;
                    View divider2 = ViewBindings.findChildViewById(root, R.id.divider2);
                    if (divider2 != null) {
                        id = R.id.most_daily_signups;
                        CustomTypefaceTextView mostDailySignups = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                R.id.most_daily_signups);
                        if (mostDailySignups != null) {
                            id = R.id.most_daily_signups_title;
                            CustomTypefaceTextView mostDailySignupsTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                    R.id.most_daily_signups_title);
                            if (mostDailySignupsTitle != null) {
                                id = R.id.reward_field_1;
                                CustomTypefaceTextView rewardField1 = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                        R.id.reward_field_1);
                                if (rewardField1 != null) {
                                    id = R.id.reward_field_2;
                                    CustomTypefaceTextView rewardField2 = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                            R.id.reward_field_2);
                                    if (rewardField2 != null) {
                                        id = R.id.reward_layout;
                                        LinearLayout rewardLayout = (LinearLayout) ViewBindings.findChildViewById(root,
                                                R.id.reward_layout);
                                        if (rewardLayout != null) {
                                            id = R.id.see_all_levels_button;
                                            MaterialButton seeAllLevelsButton = (MaterialButton) ViewBindings.findChildViewById(root,
                                                    R.id.see_all_levels_button);
                                            if (seeAllLevelsButton != null) {
                                                // The result is cast to
                                                // UsersRegisteredArcProgressView, so the view at
                                                // this id must be of that class.
                                                id = R.id.users_registered_arc_progress;
                                                UsersRegisteredArcProgressView usersRegisteredArcProgress = (UsersRegisteredArcProgressView) ViewBindings.findChildViewById(root,
                                                        R.id.users_registered_arc_progress);
                                                if (usersRegisteredArcProgress != null) {
                                                    id = R.id.users_registered_subtitle;
                                                    CustomTypefaceTextView usersRegisteredSubtitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                                            R.id.users_registered_subtitle);
                                                    if (usersRegisteredSubtitle != null) {
                                                        id = R.id.users_registered_title;
                                                        CustomTypefaceTextView usersRegisteredTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(root,
                                                                R.id.users_registered_title);
                                                        if (usersRegisteredTitle != null) {
                                                            // The card root and the thirteen views go to the
                                                            // binding in lookup order.
                                                            binding = new UsersRegisteredBinding((MaterialCardView) root,
                                                                    dayStreak, dayStreakTitle, divider, divider2,
                                                                    mostDailySignups, mostDailySignupsTitle,
                                                                    rewardField1, rewardField2, rewardLayout,
                                                                    seeAllLevelsButton, usersRegisteredArcProgress,
                                                                    usersRegisteredSubtitle, usersRegisteredTitle);

                                                            // Starting values are set only once binding exists,
                                                            // since the setters write through it. The two
                                                            // reward fields get fixed text that no method here
                                                            // changes.
                                                            setDayStreak(0);
                                                            setMostDailySignups(0);
                                                            binding.rewardField1.setText("+1 LVL");
                                                            binding.rewardField2.setText("+$100");
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup came back null. getResourceName gives the full
        // package:type/entry name of the stored id, which is appended to the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes the count as the format argument of the referral_users_registered_day_streak string.
     * The constructor passes 0.
     */
    private void setDayStreak(int dayStreak) {
        binding.dayStreak.setText(getResources().getString(R.string.referral_users_registered_day_streak, dayStreak));
    }

    /**
     * Works like setDayStreak with the referral_users_registered_most_daily_signups string. Both
     * setters are private, so the constructor's starting 0 is the only value this class writes.
     */
    private void setMostDailySignups(int mostDailySignups) {
        binding.mostDailySignups.setText(getResources().getString(R.string.referral_users_registered_most_daily_signups, mostDailySignups));
    }
}
