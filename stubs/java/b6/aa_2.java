/*
 * Stand-in for Play Core's binder-to-interface mapping of the in-app review service: the connected
 * store service is called through the app's copy of the review service proxy.
 */
package b6;

import android.os.IBinder;
import android.os.IInterface;

import playcore.ipc.InAppReviewServiceProxy;

public final class aa_2 {
    public static final aa_2 a = new aa_2();

    private aa_2() {}

    public IInterface asInterface(IBinder binder) {
        return new InAppReviewServiceProxy(binder);
    }
}
