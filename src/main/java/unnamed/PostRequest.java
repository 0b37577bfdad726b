/*
 * Builds a POST request. The JSON body is converted to text once at construction, so later edits
 * to that object are not sent.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

import org.json.JSONObject;

//POST requests
public final class PostRequest extends NetworkRequest{
	//fields:
	public String body=null;
	public PostRequest(String url,JSONObject body,INetworkResponseListener responseListener){
		super(REQUEST_POST,url,responseListener);
		this.body = body.toString();
	}
}
