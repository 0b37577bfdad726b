/*
 * Declares a single hook that receives a NetworkRequest and returns a NetworkRequest.
 */
package unnamed;

public interface RequestInterceptor {

    NetworkRequest intercept(NetworkRequest request);

}
