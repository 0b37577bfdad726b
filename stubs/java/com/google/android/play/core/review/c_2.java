/*
 * Stand-in for Play Core's in-app review callback, the class that playcore.ipc.ReviewCallbackStub
 * hands the Play Store's answer (a Bundle) to: the answer becomes the requested ReviewInfo.
 */
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.review.ReviewService;
import playcore.ipc.ReviewCallbackStub;

public class c_2 extends ReviewCallbackStub {
    public final ReviewService service;
    public final TaskCompletionSource source;
    public final String packageName;

    public c_2(ReviewService service, TaskCompletionSource source, String packageName) {
        this.service = service;
        this.source = source;
        this.packageName = packageName;
    }

    public void z0(Bundle bundle) {
        ReviewService.logger.zzd("onGetLaunchReviewFlowInfo(%s)", packageName);
        source.trySetResult(ReviewInfo.zzc((PendingIntent) bundle.getParcelable("confirmation_intent"),
                bundle.getBoolean("is_review_no_op")));
    }
}
