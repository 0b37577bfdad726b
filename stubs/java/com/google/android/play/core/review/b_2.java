/*
 * Stand-in for the review package's ReviewManager implementation under the name HomeFragment
 * builds it by, over the app's copy of the review service client (app.review.ReviewService): the
 * served implementation only takes the package's own client.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.review.ReviewService;

public final class b_2 {
    public final ReviewService a;

    public b_2(ReviewService reviewService) {
        this.a = reviewService;
    }

    /** A review the store has nothing to show for ends at once; otherwise its review screen opens. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (!reviewInfo.zzb()) {
            try {
                // The activity goes unused and the task completes at once, while the real manager
                // starts the flow from the activity and completes the task when the flow ends.
                reviewInfo.zza().send();
            } catch (PendingIntent.CanceledException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
    }
}
