package app.review;

import a8.o_2;

import android.os.RemoteException;

import playcore.ipc.g_2;

/**
 * parentSource goes to the base task; completionSource is the one failed here when the remote call
 * throws.
 */
public final class ReviewRequestTask extends g_2 {
    public final ReviewService manager;
    public final o_2 completionSource;

    public ReviewRequestTask(ReviewService reviewService, o_2 parentSource, o_2 resultSource) {
        super(parentSource);
        this.manager = reviewService;
        this.completionSource = resultSource;
    }

    @Override
    public final void a() {
        try {
            ReviewService reviewService = this.manager;
            ((t7.c_2) reviewService.client.n).U0(reviewService.packageName, s7.b_2.a("review"), new com.google.android.play.core.review.c_2(reviewService, completionSource, reviewService.packageName));
        } catch (RemoteException e) {
            ReviewService.logger.d(e, "error requesting in-app review for %s", this.manager.packageName);
            // The RemoteException stays as the cause of the failure given to completionSource.
            completionSource.a(new RuntimeException(e));
        }
    }
}
