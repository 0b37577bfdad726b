/*
 * Stand-in for the Play Store's in-app review service, the app-store side that the review package
 * binds (com.android.vending; not on this machine): it answers every review request as a store
 * that has no review to show (with the confirmation intent that every answer carries), and keeps
 * the package names that asked in `requests`. install() puts the store's package and this service
 * where the app binds it, as a device with the store would have them.
 */
package store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import playcore.ipc.BaseServiceStub;
import playcore.ipc.PaymentsBinding;

/**
 * install registers the store package with Robolectric and binds this binder for the review
 * intent. Codes other than 2 return false. Code 2 records the caller's package, reads past the
 * options bundle, and answers one-way on the callback. The answer is a no-op bundle holding an
 * immutable PendingIntent, preceded by the AIDL non-null marker 1.
 */
public class PlayStoreReviewService extends BaseServiceStub {
    public static final String PACKAGE = "com.android.vending";

    public final List<String> requests = new ArrayList<>();
    private final Application application;

    public PlayStoreReviewService(Application application) {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        this.application = application;
    }

    public static PlayStoreReviewService install(Application application) {
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PACKAGE;
        store.applicationInfo.enabled = true;
        shadowOf(application.getPackageManager()).installPackage(store);
        PlayStoreReviewService service = new PlayStoreReviewService(application);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage(PACKAGE),
                new ComponentName(PACKAGE, "com.google.android.finsky.inappreviewservice.InAppReviewService"), service);
        return service;
    }

    /** Call 2 is the review request: package name, options, and the callback to answer. */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return false;
        }
        requests.add(data.readString());
        PaymentsBinding.readParcelable(data, Bundle.CREATOR);
        IBinder callback = data.readStrongBinder();
        Bundle answer = new Bundle();
        answer.putBoolean("is_review_no_op", true);
        answer.putParcelable("confirmation_intent", PendingIntent.getActivity(application, 0,
                new Intent().setPackage(PACKAGE), PendingIntent.FLAG_IMMUTABLE));
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
            parcel.writeInt(1);
            answer.writeToParcel(parcel, 0);
            callback.transact(2, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
        return true;
    }
}
