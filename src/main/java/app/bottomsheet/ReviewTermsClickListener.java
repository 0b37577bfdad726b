/*
 * Forwards a tap on an inner view to the owning review-terms view, so that view's own click
 * listener handles it.
 */
package app.bottomsheet;

import android.view.View;

public class ReviewTermsClickListener implements View.OnClickListener {
    public final ReviewTermsView owner;

    public ReviewTermsClickListener(ReviewTermsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callOnClick();
    }
}
