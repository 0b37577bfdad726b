/*
 * Binder interface for asset pack requests. Every call takes a SplitCallback and returns void, so
 * the callback is the only path for any reply.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleService extends IInterface {

	void getServiceInfo(String packageName, Bundle bundle, SplitCallback callback) throws RemoteException;

	void getPackStates(String packageName, List list, Bundle bundle, SplitCallback callback) throws RemoteException;

	/**
	 * startDownload, cancelDownload, removePack and requestDownloadInfo share this signature: a
	 * name, two Bundles and the callback.
	 */
	void startDownload(String packName, Bundle bundle, Bundle bundle2, SplitCallback callback) throws RemoteException;

	void cancelDownload(String packName, Bundle bundle, Bundle bundle2, SplitCallback callback) throws RemoteException;

	void removePack(String packName, Bundle bundle, Bundle bundle2, SplitCallback callback) throws RemoteException;

	void getSessionStates(String packageName, Bundle bundle, SplitCallback callback) throws RemoteException;

	void requestDownloadInfo(String packName, Bundle bundle, Bundle bundle2, SplitCallback callback) throws RemoteException;
	
}
