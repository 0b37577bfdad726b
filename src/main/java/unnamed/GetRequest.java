/*
 * Builds a NetworkRequest fixed to REQUEST_GET for a URL and listener.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

//GET request
public final class GetRequest extends NetworkRequest{
	public GetRequest(String url,INetworkResponseListener responseListener){
		super(REQUEST_GET,url,responseListener);
	}
}
