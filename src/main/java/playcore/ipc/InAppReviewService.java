/*
 * Binder interface with one void call that sends a package name and a Bundle along with a reply
 * callback.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppReviewService extends IInterface {
	
    void requestReviewFlow(String packageName, Bundle bundle, InAppReviewServiceCallback reviewServiceCallback) throws RemoteException;
	
}
