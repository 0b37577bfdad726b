/*
 * Abstract BaseServiceStub implementing InAppReviewService; its constructor passes null upward.
 */
package playcore.ipc;

public abstract class ReviewServiceStub extends BaseServiceStub implements InAppReviewService {

    public static final int STATIC_MARKER;

    static {
        STATIC_MARKER = 0;
    }

    protected ReviewServiceStub() {
        super(null);
    }
}
