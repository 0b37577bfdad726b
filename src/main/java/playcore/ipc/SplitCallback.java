/*
 * Callback interface whose four methods receive Bundles, or a List of them, from a service, each
 * able to throw RemoteException.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SplitCallback extends IInterface {
	
    void onProgress(Bundle progress, Bundle buffer) throws RemoteException;
	
    void onComplete(Bundle buffer, Bundle extras) throws RemoteException;
	
    void onError(Bundle errors) throws RemoteException;
	
    void onPacks(List bundleList) throws RemoteException;
	
}
