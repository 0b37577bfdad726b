/*
 * Completion listener for the ReviewInfo request. It takes the fragment's current activity and
 * b_2's launchReviewFlow, then passes the flow's completion to RideEventHandler along with the
 * same fragment.
 */
package completion;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;

import app.driver.HomeFragment;
import app.driver2.RideEventHandler;

/**
 * The store's answer to the home tab's review request: with a review to show, the review flow is
 * launched over the home tab's activity, and its outcome is recorded by RideEventHandler.
 */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final HomeFragment fragment;
    public final b_2 reviewManager;

    public ReviewInfoListener(HomeFragment fragment, b_2 reviewManager) {
        this.fragment = fragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // Null once the fragment is no longer attached, and then the review is not launched.
        FragmentActivity activity = fragment.getActivity();
        // A failed request ends here without launching anything and without showing an error.
        if (task.isSuccessful() && activity != null) {
            reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new RideEventHandler(fragment));
        }
    }
}
