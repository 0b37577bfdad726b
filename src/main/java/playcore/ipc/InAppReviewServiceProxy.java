/*
 * Client side of InAppReviewService. requestReviewFlow writes the package name, a flagged Bundle
 * and the callback binder into the parcel from createRequestParcel, then sends it as transaction
 * code 2. The bundle must be non-null and the callback must itself be an IBinder, otherwise the
 * write or the cast throws.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy extends BaseServiceProxy implements InAppReviewService {

    public InAppReviewServiceProxy(IBinder proxy) {
        super(proxy, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    @Override
    public final void requestReviewFlow(final String packageName, final Bundle bundle, final InAppReviewServiceCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        // non-null marker for the bundle
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(2, parcel);
    }
}
