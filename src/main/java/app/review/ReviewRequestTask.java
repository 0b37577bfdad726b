/*
 * Runs one in-app review flow request against the bound review service and fails the result source
 * if the remote call throws.
 */
package app.review;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzj;

import android.os.RemoteException;

import playcore.ipc.InAppReviewService;

public final class ReviewRequestTask extends zzj {
    public final ReviewService manager;
    public final TaskCompletionSource completionSource;

    /**
     * parentSource goes to the zzj superclass, while resultSource is the one handed to c_2 and
     * failed on a RemoteException.
     */
    public ReviewRequestTask(ReviewService reviewService, TaskCompletionSource parentSource, TaskCompletionSource resultSource) {
        super(parentSource);
        this.manager = reviewService;
        this.completionSource = resultSource;
    }

    @Override
    protected final void zza() {
        try {
            ReviewService reviewService = this.manager;
            ((InAppReviewService) reviewService.client.n).requestReviewFlow(reviewService.packageName, com.google.android.play.core.review.zzj.zza(), new com.google.android.play.core.review.c_2(reviewService, completionSource, reviewService.packageName));
        } catch (RemoteException e) {
            ReviewService.logger.zzc(e, "error requesting in-app review for %s", this.manager.packageName);
            // The RemoteException is logged with the package name and then wrapped in a
            // RuntimeException; trySetException has no effect if the source already holds a
            // result.
            completionSource.trySetException(new RuntimeException(e));
        }
    }
}
