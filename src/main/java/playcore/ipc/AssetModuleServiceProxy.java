/*
 * Client side of AssetModuleService. Each method fills the parcel from createRequestParcel with
 * its arguments in a fixed order and passes it to sendTransaction under its own code. Every method
 * writes the package name first and the callback binder last. Between them, each Bundle follows an
 * int 1 flag, and getPackStates also writes a typed list. A parcel carries no field names, so this
 * order and the codes must match what the receiving side reads.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends BaseServiceProxy implements AssetModuleService {
	
    public AssetModuleServiceProxy(IBinder proxy) {
        // The descriptor string names the remote interface and goes to BaseServiceProxy together
        // with the binder.
        super(proxy, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void getServiceInfo(final String packageName, final Bundle bundle, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        // non-null marker for the bundle
        parcel.writeInt(1);
        // The bundle must be non-null, because writeToParcel is called on it directly and a null
        // bundle throws NullPointerException before anything is sent.
        bundle.writeToParcel(parcel, 0);
        // The cast requires the callback object itself to implement IBinder, otherwise it throws
        // ClassCastException.
        parcel.writeStrongBinder((IBinder)callback);
        // Each method in this class uses a distinct code: 10, 14, 7, 11, 9, 5 and 6 in declaration
        // order.
        this.sendTransaction(10, parcel);
    }

    @Override
    public final void getPackStates(final String packageName, final List list, final Bundle bundle, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        // writeTypedList writes the size followed by each element, so the list elements must be
        // Parcelable.
        parcel.writeTypedList(list);
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(14, parcel);
    }

    @Override
    public final void startDownload(final String packageName, final Bundle bundle, final Bundle bundle2, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        // The second Bundle uses the same flag-then-body layout. The four two-Bundle methods build
        // identical parcels and differ only in transaction code.
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(7, parcel);
    }

    @Override
    public final void cancelDownload(final String packageName, final Bundle bundle, final Bundle bundle2, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(11, parcel);
    }

    @Override
    public final void removePack(final String packageName, final Bundle bundle, final Bundle bundle2, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(9, parcel);
    }

    @Override
    public final void getSessionStates(final String packageName, final Bundle bundle, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(5, parcel);
    }

    @Override
    public final void requestDownloadInfo(final String packageName, final Bundle bundle, final Bundle bundle2, final SplitCallback callback) throws RemoteException {
        final Parcel parcel = this.createRequestParcel();
        parcel.writeString(packageName);
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        bundle2.writeToParcel(parcel, 0);
        parcel.writeStrongBinder((IBinder)callback);
        this.sendTransaction(6, parcel);
    }
}
