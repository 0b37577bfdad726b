/*
 * Describes a network call: its kind, URL and response listener are set in the constructor, and it
 * carries a retry count, a priority and optional headers.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkRequest {
	//Request types
	public static final int REQUEST_GET = 1;
	public static final int REQUEST_POST = 2;
	//internal fields:
	public final AtomicInteger retryCount=new AtomicInteger(0);
	/**
	 * Defaults to 0. Headers default to null, meaning none.
	 */
	public float priority=0f;
	public Map<String,String> headers=null;

	//fields:
	public int type=REQUEST_GET;
	public String url=null;
	public INetworkResponseListener listener=null;

	public NetworkRequest(int type,String url,INetworkResponseListener responseListener){
		this.type=type;
		this.url=url;
		this.listener=responseListener;
	}

	//all request type values
	public static final class RequestType {
		/**
		 * Holds both kind constants, 1 and 2, in declaration order.
		 */
		public static final int[] VALUES = {REQUEST_GET, REQUEST_POST};

		protected RequestType() {
		}
	}
}
