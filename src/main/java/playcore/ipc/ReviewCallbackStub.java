/*
 * Receiving side of the review callback. dispatchTransaction accepts only code 2, reads a Bundle
 * from the parcel and passes it to z0 on this object cast to c_2, so subclasses must be c_2. Any
 * other code returns false.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ReviewCallbackStub extends BaseServiceStub implements InAppReviewServiceCallback {

    public ReviewCallbackStub() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        if (code != 2) {
            return false;
        } else {
            ((com.google.android.play.core.review.c_2) this).z0((Bundle)PaymentsBinding.readParcelable(data, Bundle.CREATOR));
            return true;
        }
    }
}
