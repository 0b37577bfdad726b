/*
 * Holds the app's package name and, when j0_2.b(context) is true, a q_2 client set up to bind the
 * in-app review service in the com.android.vending package; ReviewRequestTask reads both fields.
 */
package app.review;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import b6.aa_2;

import com.google.android.play.core.review.internal.zzi;

import playcore.ipc.j0_2;
import playcore.ipc.q_2;

@SuppressLint("RestrictedApi")
public final class ReviewService {
    public static final zzi logger = new zzi("ReviewService");

    public final String packageName;
    public q_2 client;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
        // When j0_2.b returns false, no bind intent is built and client stays null.
        if (j0_2.b(context)) {
            Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
            client = new q_2(context, logger, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, aa_2.a, null);
        }
    }
}
